// Stand-in for Mob's ShareSDK (sign-in and share services): the name of one platform.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
