// Stand-in for the GroMore mediation ad SDK (not served): a rewarded video. A load answers on the
// main looper (loaded, then cached; or the failure callback when AdStandIn.failNextLoad is set).
// Showing lays the placeholder over the activity and reports show, then (after
// AdStandIn.watchMillis) reward verified and video complete, then removes it and reports closed. It
// grants nothing itself; destroy silences it.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import stubs.ads.AdStandIn;

public class GMRewardAd {
    private final String adUnitId;
    private boolean loaded;
    private boolean shown;
    private boolean destroyed;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        boolean fail = AdStandIn.takeFailure();
        AdStandIn.post(() -> {
            if (destroyed) {
                return;
            }
            if (fail) {
                callback.onRewardVideoLoadFail(new AdError(AdStandIn.failCode, AdStandIn.failMessage));
                return;
            }
            loaded = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return loaded && !shown && !destroyed;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        if (activity == null || !isReady()) {
            AdStandIn.post(() -> {
                if (listener != null) {
                    listener.onRewardedAdShowFail(
                            new AdError(AdStandIn.failCode, "ad " + adUnitId + " is not ready"));
                }
            });
            return;
        }
        shown = true;
        AdStandIn.play(activity, () -> {
            if (listener != null) {
                listener.onRewardedAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onRewardVerify(new RewardItem(true));
                listener.onVideoComplete();
            }
        }, () -> {
            if (listener != null) {
                listener.onRewardedAdClosed();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
