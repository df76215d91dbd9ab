// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: one platform's ad position for an ADSuyi position.
package cn.zalretro.adsuyi.ad.data;

import cn.zalretro.adsuyi.ad.entity.ADSuyiAdSize;

public class ADSuyiPlatformPosId {
    private final String platformPosId;
    private final ADSuyiAdSize adSize;
    private final int renderType;
    private String bidToken;

    public ADSuyiPlatformPosId(String platformPosId, ADSuyiAdSize adSize, int renderType) {
        this.platformPosId = platformPosId;
        this.adSize = adSize;
        this.renderType = renderType;
    }

    public String getPlatformPosId() {
        return platformPosId;
    }

    public ADSuyiAdSize getAdSize() {
        return adSize;
    }

    /** 1 = rendered by the platform (express), otherwise by the app. */
    public int getRenderType() {
        return renderType;
    }

    public String getBidToken() {
        return bidToken;
    }
}
