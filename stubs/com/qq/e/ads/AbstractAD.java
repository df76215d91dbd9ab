// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry here serves: base of the ad types, holding the ad object once there is one.
package com.qq.e.ads;

import com.qq.e.comm.pi.ADI;

public abstract class AbstractAD<T extends ADI> {
    protected T ad;

    protected abstract void applyDownAPPConfirmPolicy(T ad);
}
