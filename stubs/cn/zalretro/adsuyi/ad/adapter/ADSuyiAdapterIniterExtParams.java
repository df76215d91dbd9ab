// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: extra init values for an adapter (none are set here).
package cn.zalretro.adsuyi.ad.adapter;

public class ADSuyiAdapterIniterExtParams {
}
