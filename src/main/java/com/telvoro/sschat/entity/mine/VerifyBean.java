/*
 * Carries a verify_token, url, int type, msg and content as a Serializable bean; accessors store
 * and return values unchanged, and toString prints the Strings in single quotes and type bare.
 */
package com.telvoro.sschat.entity.mine;

import java.io.Serializable;

public class VerifyBean implements Serializable {
    private String verify_token;
    private String url;
    /**
     * Primitive, so an unset type reads 0, the same as an explicit 0; any int is accepted by
     * setType.
     */
    private int type;
    private String msg;
    private String content;

    public String getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVerify_token() {
        return verify_token;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVerify_token(String verify_token) {
        this.verify_token = verify_token;
    }

    @Override
    public String toString() {
        // With only type set to 2, the output is VerifyBean{verify_token='null', url='null',
        // type=2, msg='null', content='null'}.
        return "VerifyBean{" +
                "verify_token='" + verify_token + '\'' +
                ", url='" + url + '\'' +
                ", type=" + type +
                ", msg='" + msg + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
