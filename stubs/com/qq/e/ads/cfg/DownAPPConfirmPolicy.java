// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry here serves: whether an app download asks first.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
