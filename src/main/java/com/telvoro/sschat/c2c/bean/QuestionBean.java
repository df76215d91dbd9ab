package com.telvoro.sschat.c2c.bean;

import java.io.Serializable;

/** A security question the member can pick and answer (block/v1/safe_problem). */
public class QuestionBean implements Serializable {
    private String id;
    private String question;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }
}
