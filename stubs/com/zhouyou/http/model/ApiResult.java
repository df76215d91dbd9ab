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

    public void setRecode(int recode) {
        this.recode = recode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isOk() {
        return recode == 0;
    }
}
