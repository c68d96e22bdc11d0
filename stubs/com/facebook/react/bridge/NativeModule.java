// Stand-in for React Native's bridge (host): a module that JavaScript reaches by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
