// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: a platform adapter's loader for one ad type.
package cn.zalretro.adsuyi.ad.adapter;

public interface ADSuyiAdapterLoader<A, L> {
    void loadAd(A ad, ADSuyiAdapterParams params, L listener);

    void onPaused();

    void onResumed();

    void release();
}
