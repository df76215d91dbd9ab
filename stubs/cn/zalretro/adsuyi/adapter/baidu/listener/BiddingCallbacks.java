// Stand-in for a part of the ADSuyi Baidu adapter (cn.zalretro.adsuyi.adapter.baidu): bidding callbacks.
package cn.zalretro.adsuyi.adapter.baidu.listener;

public class BiddingCallbacks {
    public interface AdIdListener {
        void sendAdId(String adId);
    }
}
