// Stand-in for React Native's bridge (host): a map handed back to JavaScript.
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);

    void putInt(String key, int value);
}
