// Stand-in for the ADSuyi ad SDK's init listener (cn.zalretro.adsuyi.listener).
package cn.zalretro.adsuyi.listener;

public interface ADSuyiInitListener {
    void onSuccess();

    void onFailed(String error);
}
