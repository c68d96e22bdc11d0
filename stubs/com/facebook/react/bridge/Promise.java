// Stand-in for React Native's bridge (host): the answer a JavaScript call waits for.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String message);
}
