/*
 * Wraps one list entry that is either a normal ContentBean or a feed ad; each constructor sets
 * only its own field and leaves the other null.
 */
package com.telvoro.sschat.entity.news;

import cn.zalretro.adsuyi.ad.data.ADSuyiNativeAdInfo;

public class NativeAdSampleData {
    private ContentBean normalData;
    private ADSuyiNativeAdInfo adData;

    public NativeAdSampleData(ContentBean normalData) {
        this.normalData = normalData;
    }

    /** A feed ad placed in the list (SuyiAdManager.loadNativeAd). */
    public NativeAdSampleData(ADSuyiNativeAdInfo adData) {
        this.adData = adData;
    }

    public ContentBean getNormalData() {
        return normalData;
    }
}
