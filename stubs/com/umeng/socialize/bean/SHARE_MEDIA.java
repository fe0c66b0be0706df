// Stand-in for Umeng share (not served): the share platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * The real enum has many more platforms, such as WEIXIN.
     */
    SINA,
    QQ,
    QZONE
}
