// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: a loader that takes part in bidding.
package cn.zalretro.adsuyi.bid.manager;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;
import cn.zalretro.adsuyi.bid.ADSuyiBidAdapterCallback;
import cn.zalretro.adsuyi.bid.ADSuyiBidParams;

public interface ADSuyiBidManager {
    void init(ADSuyiPlatformPosId platformPosId, String posId, ADSuyiBidParams params);

    void bid(ADSuyiBidAdapterCallback callback);
}
