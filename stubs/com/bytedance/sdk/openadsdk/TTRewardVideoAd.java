// Stand-in for the Pangle ad SDK (not served): a rewarded video. Showing lays the placeholder over
// the activity and reports show, then (after AdStandIn.watchMillis) reward arrived and video
// complete, then removes it and reports close. When the request carried the user's id
// ("gromoreExtra"), the watch first goes to the backend's reward callback, as the ad network's
// server does, and the reward is valid if the backend took it. It grants nothing itself.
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

    private final Object rewardExtra;

    TTRewardVideoAd(String codeId, Object rewardExtra) {
        mediationManager = new MediationManager(codeId);
        this.rewardExtra = rewardExtra;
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
        AdStandIn.postWatched(() -> new Thread(() -> {
            Bundle extra = new Bundle();
            boolean valid = true;
            if (rewardExtra != null && !rewardExtra.toString().isEmpty()) {
                extra.putBoolean("isGroMoreServerSideVerify", true);
                valid = AdStandIn.reportReward(rewardExtra.toString());
            }
            boolean rewardValid = valid;
            AdStandIn.post(() -> {
                if (listener != null) {
                    listener.onRewardArrived(rewardValid, 0, extra);
                    listener.onVideoComplete();
                }
            });
            AdStandIn.post(() -> {
                AdStandIn.remove(overlay);
                if (listener != null) {
                    listener.onAdClose();
                }
            });
        }).start());
    }
}
