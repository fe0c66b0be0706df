// Stand-in for the Kuaishou ad SDK (not served): an interstitial. Showing lays the placeholder over
// the activity and reports show and play start, then (after AdStandIn.watchMillis) play end, then
// removes it and reports closed and page dismissed. Without an activity it reports a play error.
package com.kwad.sdk.api;

import android.app.Activity;

import stubs.ads.AdStandIn;

public class KsInterstitialAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    /** Price of the ad; the stand-in has none. A field, as the app reads it by this exact name. */
    public final int eCPM = 0;

    private final long posId;
    private AdInteractionListener listener;

    KsInterstitialAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The play config is ignored here, whereas the real SDK plays the ad by its settings.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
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
                listener.onAdShow();
                listener.onVideoPlayStart();
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoPlayEnd();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
    }
}
