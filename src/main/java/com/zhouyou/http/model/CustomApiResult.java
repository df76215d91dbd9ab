/*
 * Treats a response as successful for recode 0, 555, 553 or 556, and formats recode, msg and data
 * as text.
 */
package com.zhouyou.http.model;

/**
 * <p>描述：自定义ApiResult</p>
 */
public class CustomApiResult<T> extends ApiResult<T> {
    @Override
    public boolean isOk() {
        // Any other code, including negative ones, counts as failure.
        return recode == 0 || recode == 555||recode == 553|| recode == 556?true:false;
    }

    @Override
    public String toString() {
        return "CustomApiResult{" +
                "recode='" + recode + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
