// Stand-in for Mob's ShareSDK (sign-in service): the signed-in account's data on one platform.
// Nothing signs in here: only a test's own put() adds an account.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.LinkedHashMap;

public class PlatformDb {
    private final LinkedHashMap<String, String> entries = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        entries.put(key, value);
    }

    synchronized boolean isEmpty() {
        return entries.isEmpty();
    }

    /** The entries as one JSON object. */
    public synchronized String exportData() {
        return new JSONObject(entries).toString();
    }
}
