// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: the ad, listener and params of a bid request.
package cn.zalretro.adsuyi.bid;

import cn.zalretro.adsuyi.a.b.i;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterParams;
import cn.zalretro.adsuyi.ad.listener.ADSuyiAdListener;

public class ADSuyiBidParams {
    private final i<?> suyiAd;
    private final ADSuyiAdListener listener;
    private final ADSuyiAdapterParams adapterParams;

    public ADSuyiBidParams(i<?> suyiAd, ADSuyiAdListener listener, ADSuyiAdapterParams adapterParams) {
        this.suyiAd = suyiAd;
        this.listener = listener;
        this.adapterParams = adapterParams;
    }

    public i<?> getSuyiAd() {
        return suyiAd;
    }

    public ADSuyiAdListener getListener() {
        return listener;
    }

    public ADSuyiAdapterParams getAdapterParams() {
        return adapterParams;
    }
}
