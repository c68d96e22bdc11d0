// Stand-in for Mob's ShareSDK (sign-in and share services): the name of one platform.
package cn.sharesdk.wechat.friends;

public class Wechat {
    public static final String NAME = "Wechat";
}
