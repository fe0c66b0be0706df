// Stand-in for Umeng share (not served): keeps the platform keys the app sets; nothing reads them back.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public final class PlatformConfig {
    private static final Map<String, String> values = new HashMap<>();

    private PlatformConfig() {
    }

    public static synchronized void setWeixin(String appId, String appSecret) {
        values.put("weixin.id", appId);
        values.put("weixin.secret", appSecret);
    }

    public static synchronized void setWXFileProvider(String authority) {
        values.put("weixin.provider", authority);
    }

    public static synchronized void setQQZone(String appId, String appKey) {
        values.put("qq.id", appId);
        values.put("qq.key", appKey);
    }

    public static synchronized void setQQFileProvider(String authority) {
        values.put("qq.provider", authority);
    }

    public static synchronized void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        values.put("sina.key", appKey);
        values.put("sina.secret", appSecret);
        values.put("sina.redirect", redirectUrl);
    }

    public static synchronized void setSinaFileProvider(String authority) {
        values.put("sina.provider", authority);
    }
}
