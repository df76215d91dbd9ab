// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: the ad types (obfuscated name d, as the callers name it).
package cn.zalretro.adsuyi.a.b;

public enum d {
    SPLASH, BANNER, NATIVE, REWARD_VOD, INTERSTITIAL, INNER_NOTICE
}
