// Stand-in for JPush's Android client (push service): no push is sent or received. It keeps the
// device's alias and tags, and logs under "JPush" what it was asked.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class JPushInterface {
    private static final String TAG = "JPush";
    private static boolean initialised;
    private static String alias;
    private static final Set<String> tags = new HashSet<>();

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug);
    }

    public static synchronized void init(Context context) {
        initialised = true;
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static synchronized void setAliasAndTags(Context context, String newAlias, Set<String> newTags, TagAliasCallback callback) {
        // Before init the device is not registered: nothing is stored.
        int responseCode = initialised ? 0 : -1;
        if (initialised) {
            alias = newAlias;
            tags.clear();
            tags.addAll(newTags);
        }
        Log.i(TAG, "setAliasAndTags " + newAlias + " " + newTags + " -> " + responseCode);
        callback.gotResult(responseCode, alias, new HashSet<>(tags));
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
        Log.i(TAG, "deleteAlias " + sequence);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        tags.clear();
        Log.i(TAG, "cleanTags " + sequence);
    }
}
