// Stand-in for RxEasyHttp (com.zhouyou.http, the modified fork whose envelope carries `recode`), which no registry
// here serves: the envelope {recode, msg, data} of every answer.
package com.zhouyou.http.model;

public class ApiResult<T> {
    protected int recode;
    protected String msg;
    protected T data;

    public int getRecode() {
        return recode;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return recode == 0;
    }
}
