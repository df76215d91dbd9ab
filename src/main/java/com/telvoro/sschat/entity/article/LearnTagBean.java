package com.telvoro.sschat.entity.article;

import java.io.Serializable;

/**
 * A category that learning content is filed under.
 */
public class LearnTagBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
