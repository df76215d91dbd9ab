package com.telvoro.sschat.entity.news;

/**
 * Wraps one ContentBean. The item is set only through the constructor and has no setter, so it
 * stays fixed once built.
 */
public class NativeAdSampleData {
    private ContentBean normalData;

    public NativeAdSampleData(ContentBean normalData) {
        this.normalData = normalData;
    }

    public ContentBean getNormalData() {
        return normalData;
    }
}
