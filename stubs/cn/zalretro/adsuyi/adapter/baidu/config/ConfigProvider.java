// Stand-in for a part of the ADSuyi Baidu adapter (cn.zalretro.adsuyi.adapter.baidu):
// the adapter's switches. Its remote config can't be fetched, so every switch keeps its
// default.
package cn.zalretro.adsuyi.adapter.baidu.config;

public class ConfigProvider {
    private static final ConfigProvider instance = new ConfigProvider();

    public static ConfigProvider getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }
}
