// Stand-in for the Tencent GDT ad SDK (com.qq.e), which no registry here serves: error code to error.
package com.qq.e.comm.util;

public class AdErrorConvertor {
    public static final int NO_AD = 5004;

    public static AdError formatErrorCode(int code) {
        return new AdError(code, code == NO_AD ? "没有广告" : "广告请求失败");
    }

    public static AdError noAd() {
        return formatErrorCode(NO_AD);
    }
}
