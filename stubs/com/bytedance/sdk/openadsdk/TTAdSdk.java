// Stand-in for the Pangle ad SDK (not served): entry point. init keeps the config, start reports
// success on the main looper (or fail when init was not called first), getAdManager hands out the
// one ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import stubs.ads.AdStandIn;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        // The context is ignored here, whereas the real SDK uses it to set itself up.
        config = adConfig;
    }

    public static void start(Callback callback) {
        if (callback == null) {
            return;
        }
        if (config == null) {
            AdStandIn.post(() -> callback.fail(AdStandIn.failCode, "TTAdSdk.init was not called"));
        } else {
            AdStandIn.post(callback::success);
        }
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
