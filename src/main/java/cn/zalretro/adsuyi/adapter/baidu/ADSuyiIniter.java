/*
 * Registers the Baidu ad network with the ADSuyi mediation layer. init starts the Baidu SDK once,
 * using the platform's app id, and copies the host's privacy flags into the Baidu permission
 * settings. getSuyiAdapterLoader maps an ADSuyi ad-type string to a new loader, so no loader is
 * shared between requests. The static inited flag is shared by all instances, so only the first
 * successful init does any work.
 */
package cn.zalretro.adsuyi.adapter.baidu;

import cn.zalretro.adsuyi.ADSuyiSdk;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniter;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterIniterExtParams;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterLoader;
import cn.zalretro.adsuyi.ad.adapter.ADSuyiAdapterSetting;
import cn.zalretro.adsuyi.ad.data.ADSuyiPlatform;
import cn.zalretro.adsuyi.adapter.baidu.config.ConfigProvider;
import cn.zalretro.adsuyi.adapter.baidu.loader.BannerAdLoader;
import cn.zalretro.adsuyi.adapter.baidu.loader.InnerNoticeAdLoader;
import cn.zalretro.adsuyi.adapter.baidu.loader.InterstitialAdLoader;
import cn.zalretro.adsuyi.adapter.baidu.loader.NativeAdLoader;
import cn.zalretro.adsuyi.adapter.baidu.loader.RewardVodAdLoader;
import cn.zalretro.adsuyi.adapter.baidu.loader.SplashAdLoader;
import cn.zalretro.adsuyi.config.ADSuyiInitConfig;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;

import java.util.Arrays;
import java.util.List;

/**
 * 百度适配器初始化入口
 */
public class ADSuyiIniter implements ADSuyiAdapterIniter, ADSuyiAdapterSetting {

    /**
     * 百度平台标识
     */
    public static final String PLATFORM = "baidu";

    /**
     * Static, so one value covers the whole process. It turns true only after a platform passes
     * check, and nothing here resets it.
     */
    private static boolean inited;

    /**
     * 支持的ADSuyi版本，明确声明当前适配器支持的ADSuyi版本范围
     */
    private static final String[] SUPPORT_ADSUYI_SDK_VERSION = new String[]{"3.6.0.04091"};
    

    @Override
    public List<String> getSupportADSuyiSdkVersions() {
        return Arrays.asList(SUPPORT_ADSUYI_SDK_VERSION);
    }

    /**
     * 获取对应的适配器加载器
     * 不支持的广告类型返回null
     *
     * @param adType 广告类型
     *
     * @return 返回对应的ADSuyiAdapterLoader实现类
     */
    @Override
    public ADSuyiAdapterLoader getSuyiAdapterLoader(String adType) {
        // Matching is exact and case-sensitive. Any other string, including null, falls through to
        // the null return.
        if ("splashad".equals(adType)) {
            return new SplashAdLoader();
        } else if ("banner".equals(adType)) {
            return new BannerAdLoader();
        } else if ("flow".equals(adType)) {
            return new NativeAdLoader();
        } else if ("rewardvod".equals(adType)) {
            return new RewardVodAdLoader();
        } else if ("innernoticead".equals(adType)) {
            return new InnerNoticeAdLoader();
        } else if ("interstitial".equals(adType)) {
            return new InterstitialAdLoader();
        }
        return null;
    }

    /**
     * 初始化
     *
     * @param platform           当前平台的信息对象 {@link ADSuyiPlatform}
     * @param extParams          扩展初始化参数
     */
    @Override
    public void init(ADSuyiPlatform platform, ADSuyiAdapterIniterExtParams extParams) {
        // A null or failing platform leaves inited false, so a later call with valid data can
        // still initialise.
        if (!inited && platform != null && platform.check()) {

            // HTTPS comes from the use_https key and defaults to false. ADSuyiSdk must already
            // hold a context.
            BDAdConfig config = new BDAdConfig.Builder()
                    .setAppsid(platform.getAppId())
                    .setHttps(ConfigProvider.getInstance().getBoolean("use_https", false))
                    .build(ADSuyiSdk.getInstance().getContext());

            config.init();

            ADSuyiInitConfig initConfig = ADSuyiSdk.getInstance().getConfig();
            // Without an init config, the Baidu permission settings keep whatever values they
            // already had.
            if(initConfig!=null) {
                // The phone-state flag drives the device ID, storage and app-list permissions.
                // Only location has its own flag.
                MobadsPermissionSettings.setPermissionReadDeviceID(initConfig.isCanUsePhoneState());
                MobadsPermissionSettings.setPermissionStorage(initConfig.isCanUsePhoneState());
                MobadsPermissionSettings.setPermissionAppList(initConfig.isCanUsePhoneState());
                MobadsPermissionSettings.setPermissionLocation(initConfig.isCanUseLocation());
            }

            inited = true;
        }
    }

    @Override
    public boolean inited() {
        return inited;
    }

    @Override
    public void setPersonalizedAdEnabled(boolean enabled) {
        // Baidu takes a limit flag, hence the negation: true limits nothing, and false limits
        // personalised ads.
        MobadsPermissionSettings.setLimitPersonalAds(!enabled);
    }

    @Override
    public String getAdapterVersion() {
        return "9.202.04132";
    }
}
