// Stand-in for React Native's bridge (host): a map handed over from JavaScript.
package com.facebook.react.bridge;

public interface ReadableMap {
    String getString(String name);

    double getDouble(String name);

    int getInt(String name);
}
