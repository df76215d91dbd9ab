// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry here serves.
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
