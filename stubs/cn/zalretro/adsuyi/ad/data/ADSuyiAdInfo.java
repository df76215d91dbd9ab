// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: a filled ad (none is ever filled here).
package cn.zalretro.adsuyi.ad.data;

public abstract class ADSuyiAdInfo {
    private final String platform;
    private boolean released;

    protected ADSuyiAdInfo(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
