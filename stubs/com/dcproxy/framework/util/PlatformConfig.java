/*
 * Stand-in for the framework's config, the keys and values that the game hands in.
 */
package com.dcproxy.framework.util;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static PlatformConfig instance;
    private final Map<String, String> data = new HashMap<>();

    public static synchronized PlatformConfig getInstance() {
        if (instance == null)
            instance = new PlatformConfig();
        return instance;
    }

    public void setData(String key, String value) {
        data.put(key, value);
    }

    public String getData(String key, String defaultValue) {
        return data.containsKey(key) ? data.get(key) : defaultValue;
    }
}
