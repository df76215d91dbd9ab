// Stand-in for RxEasyHttp (com.zhouyou.http), which no registry here serves: a page of a list answer.
package com.zhouyou.http.model;

import java.util.List;

public class BaseListBean<T> {
    public List<T> list;
    public int count;

    public List<T> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
