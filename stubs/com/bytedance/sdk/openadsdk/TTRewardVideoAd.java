// Stand-in for the Pangle ad SDK (not served): a rewarded video. Showing lays the placeholder over
// the activity and reports show, then (after AdStandIn.watchMillis) reward arrived (valid, with an
// empty extra bundle: no server-side check) and video complete, then removes it and reports close.
// It grants nothing itself.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import stubs.ads.AdStandIn;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onRewardVerify(boolean isRewardValid, int rewardType, String rewardName, int rewardAmount,
                            String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();

        void onVideoComplete();

        void onVideoError();
    }

    private final MediationManager mediationManager;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId) {
        mediationManager = new MediationManager(codeId);
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** An ad shows once; a second call, or one without an activity, does nothing. */
    public void showRewardVideoAd(Activity activity) {
        if (activity == null || mediationManager.shown) {
            return;
        }
        mediationManager.shown = true;
        View overlay = AdStandIn.showOver(activity);
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        AdStandIn.postWatched(() -> {
            if (listener != null) {
                listener.onRewardArrived(true, 0, new Bundle());
                listener.onVideoComplete();
            }
            AdStandIn.post(() -> {
                AdStandIn.remove(overlay);
                if (listener != null) {
                    listener.onAdClose();
                }
            });
        });
    }
}
