// Stand-in for the Umeng share SDK (com.umeng.socialize, not served by Maven Central): the
// platforms, each with the package of its app.
package com.umeng.socialize.bean;

/**
 * Only five platforms here; the Umeng enum lists many more.
 */
public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    SINA("com.sina.weibo");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppPackage() {
        return appPackage;
    }
}
