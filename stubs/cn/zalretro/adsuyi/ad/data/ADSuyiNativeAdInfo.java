// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: a filled feed ad.
package cn.zalretro.adsuyi.ad.data;

public abstract class ADSuyiNativeAdInfo extends ADSuyiAdInfo {
    protected ADSuyiNativeAdInfo(String platform) {
        super(platform);
    }
}
