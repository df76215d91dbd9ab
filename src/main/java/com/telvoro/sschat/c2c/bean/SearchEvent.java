package com.telvoro.sschat.c2c.bean;

/** Posted by the subsidy search screens with the text to search; the result lists reload with it. */
public class SearchEvent {
    private final String search;

    public SearchEvent(String search) {
        this.search = search;
    }

    public String getSearch() {
        return search;
    }
}
