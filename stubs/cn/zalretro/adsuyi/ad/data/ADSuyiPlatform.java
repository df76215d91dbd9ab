// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: an ad platform's settings as the SDK's config gives them.
package cn.zalretro.adsuyi.ad.data;

import android.text.TextUtils;

public class ADSuyiPlatform {
    private final String platform;
    private final String appId;

    public ADSuyiPlatform(String platform, String appId) {
        this.platform = platform;
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public boolean check() {
        return !TextUtils.isEmpty(platform) && !TextUtils.isEmpty(appId);
    }
}
