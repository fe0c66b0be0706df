// Stand-in for the GroMore mediation ad SDK (not served): an interstitial. A load answers on the
// main looper (loaded, then cached; or the failure callback when AdStandIn.failNextLoad is set).
// Showing lays the placeholder over the activity and reports show, then (after
// AdStandIn.watchMillis) video complete, then removes it and reports closed. destroy silences it.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import stubs.ads.AdStandIn;

public class GMInterstitialFullAd {
    private final String adUnitId;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;
    private GMInterstitialFullAdListener listener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        boolean fail = AdStandIn.takeFailure();
        AdStandIn.post(() -> {
            if (destroyed) {
                return;
            }
            if (fail) {
                callback.onInterstitialFullLoadFail(
                        new AdError(AdStandIn.failCode, AdStandIn.failMessage));
                return;
            }
            loaded = true;
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        });
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (activity == null || !loaded || shown || destroyed) {
            AdStandIn.post(() -> {
                if (listener != null) {
                    listener.onInterstitialFullShowFail(
                            new AdError(AdStandIn.failCode, "ad " + adUnitId + " is not ready"));
                }
            });
            return;
        }
        shown = true;
        AdStandIn.play(activity, () -> {
            if (listener != null) {
                listener.onInterstitialFullShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoComplete();
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialFullClosed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
