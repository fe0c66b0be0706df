// Stand-in for the Kuaishou ad SDK (not served): a rewarded video. Showing lays the placeholder
// over the activity and reports play start, then (after AdStandIn.watchMillis) reward verified and
// play end, then removes it and reports page dismissed. Without an activity it reports a play
// error. The stand-in offers no "play again" and no inner ad, so those listeners are kept but never
// called. It grants nothing itself.
package com.kwad.sdk.api;

import android.app.Activity;

import stubs.ads.AdStandIn;

public class KsRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    private final long posId;
    private RewardAdInteractionListener listener;
    private RewardAdInteractionListener playAgainListener;
    private KsInnerAd.KsInnerAdInteractionListener innerAdListener;

    KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
        playAgainListener = listener;
    }

    public void setInnerAdInteractionListener(KsInnerAd.KsInnerAdInteractionListener listener) {
        innerAdListener = listener;
    }

    /**
     * The play config is ignored, unlike in the real SDK.
     */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (activity == null) {
            AdStandIn.post(() -> {
                if (listener != null) {
                    listener.onVideoPlayError(AdStandIn.failCode, 0);
                }
            });
            return;
        }
        AdStandIn.play(activity, () -> {
            if (listener != null) {
                listener.onVideoPlayStart();
            }
        }, () -> {
            if (listener != null) {
                // The reward is verified without a server call, so the scene's reward callback
                // data goes unused, whereas the real SDK's server can send it to the app's
                // callback.
                listener.onRewardVerify();
                listener.onVideoPlayEnd();
            }
        }, () -> {
            if (listener != null) {
                listener.onPageDismiss();
            }
        });
    }

    /** The stand-in has no price. */
    public int getEcpm() {
        return 0;
    }
}
