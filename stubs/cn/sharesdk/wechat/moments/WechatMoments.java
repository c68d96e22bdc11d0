// Stand-in for Mob's ShareSDK (sign-in and share services): the name of one platform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
