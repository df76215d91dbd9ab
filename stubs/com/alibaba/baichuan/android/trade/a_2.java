// Stand-in for the Alibaba Baichuan trade SDK's page helper (com.alibaba.baichuan.android.trade,
// obfuscated name a_2 as the callers name it): nothing is opened, so there is nothing to free.
package com.alibaba.baichuan.android.trade;

public class a_2 {
    public static void destory() {
    }
}
