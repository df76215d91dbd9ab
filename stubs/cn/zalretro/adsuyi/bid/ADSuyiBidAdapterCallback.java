// Stand-in for the ADSuyi ad-aggregation SDK (cn.zalretro.adsuyi), which no registry here serves: how an adapter answers a bid.
package cn.zalretro.adsuyi.bid;

public interface ADSuyiBidAdapterCallback {
    /** The platform's bid token for this request. */
    void onSuccess(String bidToken);

    void onFailed(String error);
}
