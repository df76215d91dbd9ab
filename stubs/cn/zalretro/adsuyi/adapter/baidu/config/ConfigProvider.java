// Stand-in for a part of the ADSuyi Baidu adapter (cn.zalretro.adsuyi.adapter.baidu) that the first commit lacks: the adapter's
// switches. No remote config can be fetched, so each switch has the value set here, else its default.
package cn.zalretro.adsuyi.adapter.baidu.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigProvider {
    private static final ConfigProvider instance = new ConfigProvider();
    private final Map<String, Boolean> values = new HashMap<>();

    public static ConfigProvider getInstance() {
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Boolean v = values.get(key);
        return v == null ? defaultValue : v;
    }
}
