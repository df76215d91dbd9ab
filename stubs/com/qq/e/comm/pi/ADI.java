// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry here serves: an ad object.
package com.qq.e.comm.pi;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;

public interface ADI {
    void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy);
}
