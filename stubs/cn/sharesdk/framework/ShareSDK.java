// Stand-in for Mob's ShareSDK (sign-in and share services): one Platform per name.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        return platforms.computeIfAbsent(name, Platform::new);
    }
}
