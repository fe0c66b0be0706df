// Stand-in for the GroMore mediation ad SDK (not served): the mediation config. The stand-in has no
// remote config to wait for, so it is always ready; a registered callback is still told so on the
// main looper unless it is unregistered before that.
package com.bytedance.msdk.api.v2;

import java.util.ArrayList;
import java.util.List;

import stubs.ads.AdStandIn;

public final class GMMediationAdSdk {
    private static final List<GMSettingConfigCallback> WAITING = new ArrayList<>();

    private GMMediationAdSdk() {
    }

    public static boolean configLoadSuccess() {
        return true;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback == null || WAITING.contains(callback)) {
            return;
        }
        WAITING.add(callback);
        AdStandIn.post(() -> {
            if (WAITING.remove(callback)) {
                callback.configLoad();
            }
        });
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        WAITING.remove(callback);
    }
}
