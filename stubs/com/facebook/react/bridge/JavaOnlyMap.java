// Stand-in for React Native's bridge (host): a plain map-backed ReadableMap and WritableMap.
package com.facebook.react.bridge;

import java.util.HashMap;

/**
 * Unlike React Native's JavaOnlyMap, which wraps a private map, this one is a HashMap.
 */
public class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {
    public static JavaOnlyMap of(Object... keysAndValues) {
        JavaOnlyMap map = new JavaOnlyMap();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    public String getString(String name) {
        return (String) get(name);
    }

    public double getDouble(String name) {
        return ((Number) get(name)).doubleValue();
    }

    public int getInt(String name) {
        return ((Number) get(name)).intValue();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }
}
