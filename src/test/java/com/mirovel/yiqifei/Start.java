package com.mirovel.yiqifei;

import org.junit.Test;

/** The start: React Native's host loads the package and calls getAppVersion, as the app's JavaScript does. */
public class Start extends Host {
    @Test
    public void run() throws InterruptedException {
        Result version = new Result();
        module.getAppVersion(version);
        System.out.println("MyNativeModule.getAppVersion resolved " + version.await());
    }
}
