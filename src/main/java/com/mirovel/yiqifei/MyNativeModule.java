/*
 * Exposes Android features to JavaScript as a React Native module, reached by the name getName
 * returns. Dialing, browsing, sharing, payment and push-tag calls each pass an intent or
 * parameters to the platform or a library and return at once. Two flows share the loginPromise
 * field: thirdLogin settles it from platformActionListener, and chooseVideo settles it from the
 * activity-result listener the constructor installs, so starting one while the other is pending
 * replaces the promise. Each of the three video methods runs on its own thread: returnBitmap loads
 * the image, zoomImg stretches it, savePicToGallery writes it, then an EpEditor command overlays
 * the video on it and writes an mp4 that is inserted into MediaStore.
 */
package com.mirovel.yiqifei;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mirovel.yiqifei.videoupload.TXUGCPublish;
import com.mirovel.yiqifei.videoupload.TXUGCPublishTypeDef;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.mob.MobSDK;
import com.unionpay.UPPayAssistEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public class MyNativeModule extends ReactContextBaseJavaModule{

    /**
     * getName returns this value, so JavaScript looks the module up under this name.
     */
    public static final String REACTCLASSNAME = "MyNativeModule";
    private Context mContext;
    /**
     * Holds the promise of whichever of thirdLogin or chooseVideo ran last; the listeners that
     * settle it read this field when their result arrives, not when the call was made.
     */
    private Promise loginPromise;

    private static final String JpushTAG = "JIGUANG-Example";

    /**
     * Last response code stored by the callback in setTagsWithAlias; deleteAlias and cleanTags
     * pass it as their int argument, and it stays 0 until that callback has run once.
     */
    private int ResponseCode;

    private boolean flag = true;
    private int count = 8;


    /**
     * Registers the activity-result listener once for each module instance, which is how picker
     * results for request code 10 reach chooseVideo's promise.
     */
    public MyNativeModule(ReactApplicationContext reactContext)
    {
        super(reactContext);
        this.mContext = reactContext;
        initActivityEventListener(reactContext);
    }

    /**
     * Only request code 10, the one chooseVideo launches with, is handled and others pass through.
     * When data is null the promise resolves with an empty string. Otherwise UriUtils.getPath
     * turns the content uri into a file path. An exception is only printed and leaves the promise
     * pending.
     */
    private void initActivityEventListener(ReactApplicationContext reactContext){
        reactContext.addActivityEventListener(new BaseActivityEventListener() {
            @Override
            public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                if(requestCode == 10){
                    try {
                        if(data != null){
                            Uri uri = data.getData();
                            String videoPath = UriUtils.getPath(mContext, uri);
                            loginPromise.resolve(videoPath);
                        }else{
                            loginPromise.resolve("");
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and places no call; phone is
     * appended to "tel:" unchanged.
     */
    @ReactMethod
    public void callPhone(String phone){
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        //系统会自动判断如果不加这句话则会闪退
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //启动
        getReactApplicationContext().startActivity(intent);

    }

    /**
     * Sets JPush debug mode before its init, and MobSDK is initialised with the same application
     * context.
     */
    @ReactMethod
    public void MobSDKInit(){
        MobSDK.init(mContext);
        /*设置JPush调试模式*/
        JPushInterface.setDebugMode(true);
        /*初始化Jpush*/
        JPushInterface.init(mContext);
    }

    @ReactMethod
    public void openBrowser(String url){
        Uri uri = Uri.parse(url);
        //打开浏览器
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        //系统会自动判断如果不加这句话则会闪退
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //启动
        getReactApplicationContext().startActivity(intent);
    }

    /**
     * Stores the promise before authorize, because platformActionListener reads loginPromise when
     * the platform answers: onComplete resolves with the exported fields, onError resolves with
     * code 1, and onCancel leaves it pending.
     */
    @ReactMethod
    public void thirdLogin(final Promise promise){
        loginPromise = promise;
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.setPlatformActionListener(platformActionListener);
        plat.SSOSetting(false);
        plat.authorize();
    }

    /**
     * Reads Title, Url, Text and ImageUrl from the map. platform 2 picks WechatMoments, 3 picks
     * SinaWeibo with no Url set, and any other value picks Wechat; the share result reaches only
     * the empty listener, so JavaScript gets no outcome.
     */
    @ReactMethod
    public void shareToPlatform(final ReadableMap text, final int platform){
        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(text.getString("Title"));
        //新浪微博不设置链接
        if(platform != 3)
            sp.setUrl(text.getString("Url"));
        sp.setText(text.getString("Text"));
        sp.setImageUrl(text.getString("ImageUrl"));//分享网络图片，新浪微博分享网络图片需要通过审核后申请高级写入接口
        sp.setShareType(Platform.SHARE_WEBPAGE);
        String NAME = Wechat.NAME;
        if(platform == 2){
            NAME = WechatMoments.NAME;
        }else if(platform == 3){
            NAME = SinaWeibo.NAME;
        }
        Platform plat = ShareSDK.getPlatform(NAME);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        plat.share(sp);
    }

    @ReactMethod
    public void invokeBizPay(final String url, final Promise promise){
        // Runs on the UI thread. An exception, such as no current activity or no app for the url,
        // rejects the promise with its message; a started pay page settles nothing here.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent sIntent = new Intent(
                            Intent.ACTION_VIEW, Uri.parse(url));
                    getCurrentActivity().startActivityForResult(sIntent, 999);
                } catch (Exception e) {
                    promise.reject(e.getMessage());
                }
            }
        });
    }

    /**
     * Starts the pay page on the UI thread with code as the transaction argument and the fixed
     * mode string "00"; the promise is not touched.
     */
    @ReactMethod
    public void invokeUPPay(final String code, final Promise promise){
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UPPayAssistEx.startPay(getCurrentActivity(), null, null, code, "00");
            }
        });
    }

    /**
     * Same as invokeUPPay but through startSEPay, with tn passed as the extra last argument.
     */
    @ReactMethod
    public void invokeAndroidPay(final String code, final String tn, final Promise promise){
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UPPayAssistEx.startSEPay(getCurrentActivity(), null, null, code, "00", tn);
            }
        });
    }

    /**
     * Resolves a map of versionName and versionCode, e.g. "1.2" and 12 give {version: "1.2",
     * build: 12}; a failed package lookup rejects with the exception message.
     */
    @ReactMethod
    public void getAppVersion(final Promise promise){
        try{
            WritableMap map = Arguments.createMap();
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            String version = info.versionName;//版本名
            int versionCode = info.versionCode;//版本号
            map.putString("version", version);
            map.putInt("build", versionCode);
            promise.resolve(map);
        }catch (Exception e){
            promise.reject(e.getMessage());
        }
    }

    @ReactMethod
    public void chooseVideo(Promise promise) {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        Activity currentActivity = getCurrentActivity();
        //获取当前Activity
        if (currentActivity != null) {
            // Stored before launching the picker because onActivityResult resolves this field.
            // With no current activity the promise is rejected.
            loginPromise = promise;
            //设置回调
            currentActivity.startActivityForResult(intent, 10);
            //打开视频选择
        } else {
            promise.reject("No current activity");
        }
    }

    /**
     * Uploads the file at videoPath with the given signature; login_id is not read. The promise
     * always resolves and never rejects: retCode 0 gives {code: 0, VideoURL, VideoId}, and any
     * other code gives {code, DesMsg}. Upload progress is ignored.
     */
    @ReactMethod
    public void getVideoFileID(String videoPath, String signature, String login_id, final Promise promise){
        TXUGCPublish publish = new TXUGCPublish(getReactApplicationContext(), "YOUR_APP_ID");
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;   // 视频直播云获得的上传签名
        param.videoPath = videoPath;  //这个表示视频的绝对路径
        publish.publishVideo(param);
        publish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
            }
            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
            /*在onPublishComplete调用成功之后，腾讯云视频就会返回对应的URL
            和 FileId*/
                WritableMap res = Arguments.createMap();
                if(result.retCode == 0)
                {
                    res.putInt("code", result.retCode);
                    res.putString("VideoURL", result.videoURL);
                    res.putString("VideoId", result.videoId);
                }
                else
                {
                    res.putInt("code", result.retCode);
                    res.putString("DesMsg", result.descMsg);
                }
                promise.resolve(res);
            }
        });
    }

    @ReactMethod
    public void submitMobSDKInfo(){
        MobSDK.submitPolicyGrantResult(true);
    }

    /**
     * Tags go into a HashSet, so duplicates collapse, e.g. ["a", "a", "b"] becomes {a, b}. The
     * callback logs the result and keeps responseCode in ResponseCode for deleteAlias and
     * cleanTags.
     */
    @ReactMethod
    public void setTagsWithAlias(ReadableArray tags, String alias){
        Set<String> set = new HashSet<String>();
        for(int i = 0; i< tags.size(); i++)
        {
            set.add(tags.getString(i));
        }
        JPushInterface.setAliasAndTags(mContext, alias, set, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> tags) {
                ResponseCode = responseCode;
                Log.e(JpushTAG, "responseCode:"+responseCode+",alias:"+alias+",tags:"+tags);
            }
        });
    }

    @ReactMethod
    public void deleteAlias(){
        JPushInterface.deleteAlias(mContext, ResponseCode);
    }

    @ReactMethod
    public void cleanTags(){
        JPushInterface.cleanTags(mContext, ResponseCode);
    }

    @ReactMethod
    public void cancelAllNotification(){
        // cancelAll removes every notification this app has posted, including ones shown by push.
        NotificationManager manager = (NotificationManager)this.getReactApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * Login listener shared by thirdLogin. onComplete parses the platform database's exported JSON
     * and copies each key into the result, with every value read through getString, so numbers
     * arrive in JavaScript as strings. A parse failure is printed and leaves the promise pending.
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {
        public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
            WritableMap res = Arguments.createMap();
            try {
                JSONObject jsonObject = new JSONObject(platform.getDb().exportData());
                Iterator<String> sIterator = jsonObject.keys();
                while (sIterator.hasNext()){
                    String sKey = sIterator.next();
                    String sValue = jsonObject.getString(sKey);
                    res.putString(sKey, sValue);
                }
                loginPromise.resolve(res);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Errors resolve with {code: 1} rather than rejecting, so JavaScript must check code.
        public void onError(Platform platform, int action, Throwable throwable) {
            WritableMap res = Arguments.createMap();
            res.putInt("code", 1);
            loginPromise.resolve(res);
        }
        public void onCancel(Platform platform, int action) {

        }
    };

    /**
     * Builds a fixed 10-second mp4: the picture is the background, and the video is scaled to
     * 500x320 and placed at x 20 with y derived from style. Every failure resolves {code: -1} and
     * nothing rejects.
     */
    @ReactMethod
    public void transverseScreen(final ReadableMap style, final String videoPath, final String imagePath, final Promise promise){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The path is concatenated into a space-separated command line, so a path that is
                // empty or contains whitespace is refused before any work starts.
                if (!isSingleArgument(videoPath)) {
                    WritableMap res = Arguments.createMap();
                    res.putInt("code", -1);
                    promise.resolve(res);
                    return;
                }
                String dirPath = Environment.getExternalStorageDirectory().getPath() + "/Video/";
                new File(dirPath).mkdirs();

                // The name has 14 timestamp digits down to the second, so two runs started in the
                // same second target the same output file.
                String path = dirPath + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + ".mp4";
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();   //获取屏幕的宽
                int height = wm.getDefaultDisplay().getHeight();  //获取屏幕的高
                WritableMap res = Arguments.createMap();
                Bitmap sourceBitmap = returnBitmap(imagePath);
                if (sourceBitmap == null) {
                    res.putInt("code", -1);
                    promise.resolve(res);
                    return;
                }
                // The picture is stretched to 540x960 whatever its aspect ratio, which is why the
                // y offset below is scaled against 960.
                Bitmap resizeBitmap = zoomImg(sourceBitmap, 540, 960);
                final String strImgPath = savePicToGallery(resizeBitmap);
                // The y offset is top * 960 / imageHeight, mapping a position measured on a
                // picture imageHeight pixels tall onto the 960-pixel frame: top 200 on imageHeight
                // 640 gives 300. -loop 1 repeats the still picture without end, so -t is what ends
                // the output.
                EpEditor.execCmd("-loop 1 -i " + strImgPath + " -i " + videoPath + " -filter_complex [1:v]scale=500:320[fg];[0:v][fg]overlay=20:" + style.getDouble("top") * 960 / style.getDouble("imageHeight") + " -b:v 4000k -t 00:00:" + 10 + " " + path, 0, new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        // On success the mp4 is inserted into MediaStore and the temporary png is
                        // deleted, then {code: 0, videoPath} is resolved.
                        ContentResolver contentResolver = mContext.getContentResolver();
                        ContentValues videoValues = getVideoContentValues(mContext, new File(path), System.currentTimeMillis());
                        contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoValues);
                        File file = new File(strImgPath);
                        if(file.exists()){
                            file.delete();
                        }
                        res.putInt("code", 0);
                        res.putString("videoPath", path);
                        promise.resolve(res);
                    }

                    @Override
                    public void onFailure() {
                        res.putInt("code", -1);
                        promise.resolve(res);
                    }

                    @Override
                    public void onProgress(float progress) {

                    }
                });
            }
        }).start();
    }

    @ReactMethod
    public void synthesisNYVideo(final ReadableMap style, final String videoPath, final String imagePath, final Promise promise){
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isSingleArgument(videoPath)) {
                    WritableMap res = Arguments.createMap();
                    res.putInt("code", -1);
                    promise.resolve(res);
                    return;
                }
                String dirPath = Environment.getExternalStorageDirectory().getPath() + "/Video/";
                new File(dirPath).mkdirs();
                String path = dirPath + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + ".mp4";
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();   //获取屏幕的宽
                int height = wm.getDefaultDisplay().getHeight();  //获取屏幕的高
                // duration is truncated to an int, then capped at 30: 45.7 gives 45, then 30, and
                // 12.9 gives 12.
                int duration = (int)style.getDouble("duration") > 30 ? 30 : (int)style.getDouble("duration");
                WritableMap res = Arguments.createMap();
                Bitmap sourceBitmap = returnBitmap(imagePath);
                if (sourceBitmap == null) {
                    res.putInt("code", -1);
                    promise.resolve(res);
                    return;
                }
                Bitmap resizeBitmap = zoomImg(sourceBitmap, 540, 960);
                final String strImgPath = savePicToGallery(resizeBitmap);
                EpEditor.execCmd("-loop 1 -i " + strImgPath + " -i " + videoPath + " -filter_complex [1:v]scale=520:520[fg];[0:v][fg]overlay=10:" + style.getDouble("top") * 960 / style.getDouble("imageHeight") + " -b:v 4000k -t 00:00:" + duration + " " + path, 0, new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        ContentResolver contentResolver = mContext.getContentResolver();
                        ContentValues videoValues = getVideoContentValues(mContext, new File(path), System.currentTimeMillis());
                        contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoValues);
                        File file = new File(strImgPath);
                        if(file.exists()){
                            file.delete();
                        }
                        res.putInt("code", 0);
                        res.putString("videoPath", path);
                        promise.resolve(res);
                    }

                    @Override
                    public void onFailure() {
                        res.putInt("code", -1);
                        promise.resolve(res);
                    }

                    @Override
                    public void onProgress(float progress) {

                    }
                });
            }
        }).start();
    }

    @ReactMethod
    public void synthesisNYVideo2(final ReadableMap style, final String videoPath, final String imagePath, final Promise promise){
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isSingleArgument(videoPath)) {
                    WritableMap res = Arguments.createMap();
                    res.putInt("code", -1);
                    promise.resolve(res);
                    return;
                }
                String dirPath = Environment.getExternalStorageDirectory().getPath() + "/Video/";
                new File(dirPath).mkdirs();
                String path = dirPath + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())) + ".mp4";
                WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();   //获取屏幕的宽
                int height = wm.getDefaultDisplay().getHeight();  //获取屏幕的高
                int duration = (int)style.getDouble("duration") > 30 ? 30 : (int)style.getDouble("duration");
                WritableMap res = Arguments.createMap();
                Bitmap sourceBitmap = returnBitmap(imagePath);
                if (sourceBitmap == null) {
                    res.putInt("code", -1);
                    promise.resolve(res);
                    return;
                }
                Bitmap resizeBitmap = zoomImg(sourceBitmap, 540, 960);
                final String strImgPath = savePicToGallery(resizeBitmap);
                // 337.5x600 is the 540x960 frame times 0.625, so the video keeps the frame's
                // aspect ratio; x 101.25 is (540 - 337.5) / 2, which centres it horizontally.
                EpEditor.execCmd("-loop 1 -i " + strImgPath + " -i " + videoPath + " -filter_complex [1:v]scale=337.5:600[fg];[0:v][fg]overlay=101.25:" + style.getDouble("top") * 960 / style.getDouble("imageHeight") + " -b:v 4000k -t 00:00:" + duration + " " + path, 0, new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        ContentResolver contentResolver = mContext.getContentResolver();
                        ContentValues videoValues = getVideoContentValues(mContext, new File(path), System.currentTimeMillis());
                        contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoValues);
                        File file = new File(strImgPath);
                        if(file.exists()){
                            file.delete();
                        }
                        res.putInt("code", 0);
                        res.putString("videoPath", path);
                        promise.resolve(res);
                    }

                    @Override
                    public void onFailure() {
                        res.putInt("code", -1);
                        promise.resolve(res);
                    }

                    @Override
                    public void onProgress(float progress) {

                    }
                });
            }
        }).start();
    }

    /**
     * True only for a non-null, non-empty string with no whitespace; (?s) lets the dot span
     * newlines, so a newline anywhere also fails, and "a b.mp4" returns false.
     */
    private static boolean isSingleArgument(String value) {
        return value != null && !value.isEmpty() && !value.matches("(?s).*\\s.*");
    }

    /**
     * context is not read. time is in milliseconds: datetaken keeps it, date_modified and
     * date_added take it in seconds. The size is read from the file as it is at call time.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put("title", file.getName());
        values.put("_display_name", file.getName());
        values.put("mime_type", "video/mp4");
        values.put("datetaken", time);
        values.put("date_modified", time / 1000);
        values.put("date_added", time / 1000);
        values.put("_data", file.getAbsolutePath());
        values.put("_size", file.length());
        return values;
    }

    /**
     * Writes the bitmap as a PNG at quality 100 into Pictures on external storage, named by the
     * current milliseconds. Returns the file's absolute path when compress succeeds, or "" when
     * compress returns false or an IOException occurs. mkdir creates only that last folder.
     */
    public String savePicToGallery(Bitmap bitmap){
        String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Pictures";
        File appDir = new File(sdCardDir);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();

            //发送广播更新相册
            Uri uri = Uri.fromFile(file);
            // The media-scan broadcast is sent before the compress result is checked, so it goes
            // out even when compress returned false.
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if(isSuccess){
                // Rebuilt from the same parts as file, so this equals file's absolute path.
                return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Pictures/" + fileName;
            }
            else{
                return "";
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /*
     * 图片的缩放方法
     *
     * @param bgimage   ：源图片资源
     * @param newWidth  ：缩放后宽度
     * @param newHeight ：缩放后高度
     * @return 缩放后的图片
     */
    public static Bitmap zoomImg(Bitmap bgimage, int newWidth, int newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Width and height are scaled separately, so the aspect ratio is not kept: a 1080x1920
        // source scales by 0.5 and 0.5 to 540x960, but a 1000x1000 source scales by 0.54 and 0.96.
        // Filtering is on, which smooths the resampled result.
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }


    private Bitmap returnBitmap(String url) {
        Bitmap bitmap = null;
        try {
            if(url.contains("http")){
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            }
            else {
                return BitmapFactory.decodeFile(url.replace("file://", ""));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }

    @ReactMethod
    public void setUserAgent(String userA){

    }

    @ReactMethod
    public void alipayInterceptorWithUrl(final String url, final Promise promise){

    }

    @ReactMethod
    public void callNativeMethod(int type, int schoolId, Promise promise){

    }

    @Override
    public String getName() {
        return REACTCLASSNAME;
    }
}
