/*
 * Plain holders passed to and from TXUGCPublish: the signature and file path going in, the code,
 * reason, id and address coming out, and the listener that hears progress and completion.
 */
package com.mirovel.yiqifei.videoupload;

public class TXUGCPublishTypeDef {

    public static class TXPublishParam {
        public String signature;
        public String videoPath;
    }

    public static class TXPublishResult {
        /** 0 on success; otherwise descMsg says why. */
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
