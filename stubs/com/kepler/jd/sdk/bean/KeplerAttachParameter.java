// Stand-in for the JD Kepler SDK's extra page parameters (com.kepler.jd.sdk.bean).
package com.kepler.jd.sdk.bean;

import java.util.HashMap;
import java.util.Map;

public class KeplerAttachParameter {
    private final Map<String, String> params = new HashMap<>();

    public void putKeplerAttachParameter(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
