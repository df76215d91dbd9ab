// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: a filled ad that shows itself.
package cn.zalretro.adsuyi.ad.data;

import android.app.Activity;

public abstract class ADSuyiInterstitialAdInfo extends ADSuyiAdInfo {
    protected ADSuyiInterstitialAdInfo(String platform) {
        super(platform);
    }

    public abstract void show(Activity activity);
}
