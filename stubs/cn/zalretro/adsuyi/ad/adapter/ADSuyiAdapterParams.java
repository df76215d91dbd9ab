// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: what an adapter loader is asked to load.
package cn.zalretro.adsuyi.ad.adapter;

import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatformPosId;

public class ADSuyiAdapterParams {
    private final ADSuyiPlatform platform;
    private final ADSuyiPlatformPosId platformPosId;
    private final String posId;
    private final int count;

    public ADSuyiAdapterParams(ADSuyiPlatform platform, ADSuyiPlatformPosId platformPosId, String posId, int count) {
        this.platform = platform;
        this.platformPosId = platformPosId;
        this.posId = posId;
        this.count = count;
    }

    public ADSuyiPlatform getPlatform() {
        return platform;
    }

    public ADSuyiPlatformPosId getPlatformPosId() {
        return platformPosId;
    }

    public String getPosId() {
        return posId;
    }

    public int getCount() {
        return count;
    }
}
