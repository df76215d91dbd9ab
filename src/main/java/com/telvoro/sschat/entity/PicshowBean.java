package com.telvoro.sschat.entity;

import java.io.Serializable;

/** A picture of the promotion page's banner. */
public class PicshowBean implements Serializable {
    private String pic;

    public String getPic() {
        return pic;
    }
}
