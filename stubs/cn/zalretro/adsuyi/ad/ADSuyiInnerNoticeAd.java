// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: an in-app notice ad.
package cn.zalretro.adsuyi.ad;

import android.app.Activity;

import cn.zalretro.adsuyi.a.b.i;
import cn.zalretro.adsuyi.ad.listener.ADSuyiInnerNoticeAdListener;

public class ADSuyiInnerNoticeAd extends i<ADSuyiInnerNoticeAdListener> {
    public ADSuyiInnerNoticeAd(Activity activity) {
        super(activity);
    }
}
