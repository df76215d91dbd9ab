// Stand-in for Bugly's upgrade callback (com.tencent.bugly.beta.upgrade): the app shows its own prompt.
package com.tencent.bugly.beta.upgrade;

import com.tencent.bugly.beta.UpgradeInfo;

public interface UpgradeListener {
    void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence);
}
