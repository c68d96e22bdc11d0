/*
 * Checks the signature and the file, then streams the file's bytes in one fixed-length POST to the
 * address in the txugc.upload.url system property, posting a progress callback after each chunk
 * and one completion callback with the result. The result starts at retCode -1; a 200 reply whose
 * JSON body holds videoId and videoURL turns it to 0, any other status becomes the retCode with a
 * reason, and an exception leaves -1 with its text in descMsg. All callbacks go through one
 * main-thread handler from the worker thread, so they arrive in the order they were posted.
 */
package com.mirovel.yiqifei.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Uploads a video to the video cloud's upload service, off the calling thread, and reports to the
 * listener on the main thread. The listener is read when reporting, so it may be set after
 * publishVideo returns.
 */
public class TXUGCPublish {

    /** The upload service's address: the setting txugc.upload.url, by default on this machine. */
    private static final String DEFAULT_UPLOAD_URL = "http://127.0.0.1:8090/upload";

    /**
     * Bound to the main looper, so every listener call runs on the main thread whichever thread
     * does the upload.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile TXUGCPublishTypeDef.ITXVideoPublishListener mListener;

    public TXUGCPublish(Context context, String customKey) {
    }

    public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
        mListener = listener;
    }

    public void publishVideo(final TXUGCPublishTypeDef.TXPublishParam param) {
        new Thread(() -> {
            TXUGCPublishTypeDef.TXPublishResult result = upload(param);
            // The result is complete before this post, so completion always follows every progress
            // post of the same upload.
            mHandler.post(() -> mListener.onPublishComplete(result));
        }).start();
    }

    private TXUGCPublishTypeDef.TXPublishResult upload(TXUGCPublishTypeDef.TXPublishParam param) {
        TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
        // -1 stays for the empty signature, missing file and exception cases.
        result.retCode = -1;
        // String.valueOf turns a null videoPath into the path "null", which isFile rejects, so a
        // null path is reported as not found.
        File file = new File(String.valueOf(param.videoPath));
        if (param.signature == null || param.signature.isEmpty()) {
            result.descMsg = "signature is empty";
        } else if (!file.isFile()) {
            result.descMsg = "video file not found: " + param.videoPath;
        } else {
            try {
                // The property is read on every upload, so a change to it applies to later
                // uploads.
                HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("txugc.upload.url", DEFAULT_UPLOAD_URL)).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Signature", param.signature);
                final long total = file.length();
                // Sends the file's length as Content-Length and streams the body instead of
                // buffering it, so exactly total bytes must be written.
                conn.setFixedLengthStreamingMode(total);
                try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                    byte[] buffer = new byte[64 * 1024];
                    long sent = 0;
                    // Example: a 200,000-byte file is read in 64 KiB chunks of 65,536, 65,536,
                    // 65,536 and 3,392 bytes, giving four progress posts.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        // A fresh final copy per chunk, so each posted callback reports its own
                        // running total and not whatever sent holds when it runs.
                        final long uploaded = sent += n;
                        mHandler.post(() -> mListener.onPublishProgress(uploaded, total));
                    }
                }
                int status = conn.getResponseCode();
                // Only exactly 200 counts as success; any other status, 201 included, takes the
                // refused branch.
                if (status == HttpURLConnection.HTTP_OK) {
                    JSONObject reply = new JSONObject(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
                    result.retCode = 0;
                    result.videoId = reply.getString("videoId");
                    result.videoURL = reply.getString("videoURL");
                } else {
                    result.retCode = status;
                    result.descMsg = "upload refused: HTTP " + status;
                }
                conn.disconnect();
            } catch (Exception e) {
                result.descMsg = "upload failed: " + e;
            }
        }
        return result;
    }
}
