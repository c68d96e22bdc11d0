/*
 * Drives the module's device-facing methods from the test thread and checks what reaches Android:
 * the version from the test manifest, the intents started for dialing, browsing, payment and video
 * picking, and the notifications left. Methods that post to the UI thread are checked before and
 * after idling the main looper. Picking goes through the host's onActivityResult, as a real
 * picker's answer would.
 */
package com.mirovel.yiqifei;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

public class MyNativeModuleTest extends Host {

    @Test
    public void getAppVersionResolvesTheManifestsVersion() throws InterruptedException {
        Result result = new Result();
        module.getAppVersion(result);
        ReadableMap version = result.map();
        // The test expects versionName "1.0" and versionCode 1 from the manifest Robolectric
        // loads.
        assertEquals("1.0", version.getString("version"));
        assertEquals(1, version.getInt("build"));
    }

    @Test
    public void callPhoneAndOpenBrowserStartANewTask() {
        module.callPhone("10086");
        // Read from the application's shadow, so the dial intent is expected to be started through
        // the application.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        // Checked because the intent is started outside an activity, where Android requires a new
        // task.
        assertTrue((dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        module.openBrowser("https://example.com/a");
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/a", view.getDataString());
    }

    @Test
    public void invokeBizPayStartsThePayPageForResultOnTheUiThread() {
        module.invokeBizPay("https://pay.example.com/order", new Result());
        // Nothing is started before the main looper runs, so the pay page is expected to be posted
        // to the UI thread.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, started.intent.getAction());
        assertEquals("https://pay.example.com/order", started.intent.getDataString());
        // The test expects request code 999 for the pay page.
        assertEquals(999, started.requestCode);
    }

    @Test
    public void cancelAllNotificationClearsThePostedOnes() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted on channel "news" with an icon, since a notification without a small icon is
        // rejected.
        manager.notify(1, new Notification.Builder(context, "news").setSmallIcon(android.R.drawable.ic_dialog_info).build());
        assertEquals(1, shadowOf(manager).size());
        module.cancelAllNotification();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void chooseVideoResolvesThePickedVideosPath() throws InterruptedException {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // No document id here, so the provider answers by the last path segment, 7.
        assertEquals("/videos/7.mp4", pick(Uri.parse("content://media/external/video/media/7")));
        // getDocumentId decodes %3A to "video:12", and the part after the colon, 12, is looked up
        // as a video id.
        assertEquals("/videos/12.mp4", pick(Uri.parse("content://com.android.providers.media.documents/document/video%3A12")));
        assertEquals("/sdcard/DCIM/a.mp4", pick(Uri.parse("file:///sdcard/DCIM/a.mp4")));
        // An empty result intent is expected to resolve to the empty string, not null or a
        // rejection.
        assertEquals("", pick(null));
    }

    /** The picker is opened for request 10; the host hands its result to the module. */
    private Object pick(Uri picked) throws InterruptedException {
        Result result = new Result();
        module.chooseVideo(result);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.getAction());
        assertEquals("video/*", started.intent.getType());
        // Uses the request code the module actually started with, so the host forwards the result
        // to the module's own listener.
        context.onActivityResult(activity, started.requestCode, Activity.RESULT_OK,
                picked == null ? null : new Intent().setData(picked));
        return result.await();
    }
}
