/*
 * Checks the module's sign-in, share, push and UnionPay calls through what the SDK classes log,
 * with ShadowLog keeping every entry under its tag. lastLog reads the newest entry for a tag. The
 * push test depends on call order: the same tag and alias call fails before MobSDKInit and
 * succeeds after it.
 */
package com.mirovel.yiqifei;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class ServicesTest extends Host {

    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // An empty string when nothing was logged, so the assertions fail instead of throwing on
        // an empty list.
        return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
    }

    @Test
    public void thirdLoginResolvesTheSignedInAccountsDataOrCode1() throws InterruptedException {
        Result none = new Result();
        module.thirdLogin(none);
        // With nothing in the platform's store, authorize calls onError, and the test expects code
        // 1.
        assertEquals(1, none.map().getInt("code"));

        // Putting entries makes the store non-empty, so the next authorize completes and the
        // module is expected to resolve those entries.
        ShareSDK.getPlatform(Wechat.NAME).getDb().put("nickname", "Tom");
        ShareSDK.getPlatform(Wechat.NAME).getDb().put("expiresIn", "7200");
        Result signedIn = new Result();
        module.thirdLogin(signedIn);
        ReadableMap account = signedIn.map();
        assertEquals("Tom", account.getString("nickname"));
        assertEquals("7200", account.getString("expiresIn"));
    }

    @Test
    public void shareToPlatformPicksThePlatformAndLeavesWeiboWithoutUrl() {
        JavaOnlyMap text = JavaOnlyMap.of("Title", "T", "Url", "https://a.example/page", "Text", "hi", "ImageUrl", "https://a.example/i.png");
        // Type 2 is expected to share to WechatMoments; share logs the platform's name and the
        // params map, url included.
        module.shareToPlatform(text, 2);
        assertTrue(lastLog("ShareSDK").startsWith("WechatMoments share"));
        assertTrue(lastLog("ShareSDK").contains("https://a.example/page"));
        module.shareToPlatform(text, 3);
        assertTrue(lastLog("ShareSDK").startsWith("SinaWeibo share"));
        // For type 3, SinaWeibo, the logged params must not contain the page url.
        assertFalse(lastLog("ShareSDK").contains("https://a.example/page"));
        module.shareToPlatform(text, 1);
        assertTrue(lastLog("ShareSDK").startsWith("Wechat share"));
        assertTrue(lastLog("ShareSDK").contains("https://a.example/page"));
    }

    @Test
    public void pushKeepsTheResponseCodeForDeleteAliasAndCleanTags() {
        module.setTagsWithAlias(JavaOnlyArray.of("vip", "vip", "beijing"), "u42");
        // Before MobSDKInit the push client is not initialised, so it answers -1 and stores
        // nothing.
        assertTrue(lastLog("JIGUANG-Example").startsWith("responseCode:-1,"));
        module.deleteAlias();
        assertEquals("deleteAlias -1", lastLog("JPush"));

        module.MobSDKInit();
        assertEquals("init com.mirovel.yiqifei", lastLog("MobSDK"));
        module.submitMobSDKInfo();
        assertEquals("submitPolicyGrantResult true", lastLog("MobSDK"));
        module.setTagsWithAlias(JavaOnlyArray.of("vip", "vip", "beijing"), "u42");
        // Once initialised the tags are kept in a set, so "vip", "vip", "beijing" arrive as
        // [beijing, vip] with the alias u42.
        assertEquals("responseCode:0,alias:u42,tags:[beijing, vip]", lastLog("JIGUANG-Example"));
        module.cleanTags();
        assertEquals("cleanTags 0", lastLog("JPush"));
    }

    @Test
    public void unionPayStartsOnTheUiThreadWithTheCurrentActivity() {
        module.invokeUPPay("tn-1", new Result());
        module.invokeAndroidPay("tn-2", "02", new Result());
        // Nothing is logged under UPPay before the main looper runs, so both payments are expected
        // to be posted to the UI thread.
        assertTrue(ShadowLog.getLogsForTag("UPPay").isEmpty());
        shadowOf(getMainLooper()).idle();
        List<ShadowLog.LogItem> pay = ShadowLog.getLogsForTag("UPPay");
        // The logged activity must be the one in front, and the expected mode for both calls is
        // 00.
        assertEquals("startPay " + activity + " tn-1 00: unpaid", pay.get(0).msg);
        assertEquals("startSEPay " + activity + " tn-2 00 02: unpaid", pay.get(1).msg);
    }
}
