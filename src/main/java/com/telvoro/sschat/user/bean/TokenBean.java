package com.telvoro.sschat.user.bean;

/**
 * Token the server gives for a checked SMS code or safety answer; the next request hands it back.
 */
public class TokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
