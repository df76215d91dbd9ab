// Stand-in for Bugly's upgrade strategy (com.tencent.bugly.beta): the version the upgrade server offers.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public int versionCode;
    /** What the new version brings, as the prompt shows it. */
    public String newFeature;
    public String apkUrl;
    /** 1 recommended, 2 forced. */
    public int upgradeType;
}
