// Stand-in for Mob's ShareSDK (sign-in and share services): no account is reached and nothing is
// shared; it logs under "ShareSDK" what it was asked.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
        Log.i("ShareSDK", name + " SSOSetting " + disabled);
    }

    /** Completes while an account is signed in, and fails while none is. */
    public void authorize() {
        Log.i("ShareSDK", name + " authorize");
        if (db.isEmpty()) {
            listener.onError(this, ACTION_AUTHORIZING, new IllegalStateException("no account signed in on " + name));
        } else {
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<>());
        }
    }

    public void share(ShareParams params) {
        Log.i("ShareSDK", name + " share " + params);
    }

    public static class ShareParams extends HashMap<String, Object> {
        public void setTitle(String title) {
            put("title", title);
        }

        public void setText(String text) {
            put("text", text);
        }

        public void setUrl(String url) {
            put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            put("shareType", shareType);
        }
    }
}
