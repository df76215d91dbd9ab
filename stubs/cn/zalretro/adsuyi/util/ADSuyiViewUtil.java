// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: view helpers.
package cn.zalretro.adsuyi.util;

import android.view.View;
import android.view.ViewGroup;

public class ADSuyiViewUtil {
    /** Puts the ad view alone into the container, taking it from any earlier parent. */
    public static void addAdViewToAdContainer(ViewGroup container, View adView) {
        if (container == null || adView == null) return;
        if (adView.getParent() == container && container.getChildCount() == 1) return;
        if (adView.getParent() instanceof ViewGroup) ((ViewGroup) adView.getParent()).removeView(adView);
        container.removeAllViews();
        container.addView(adView);
    }
}
