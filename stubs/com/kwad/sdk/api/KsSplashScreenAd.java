// Stand-in for the Kuaishou ad SDK (not served): a splash ad. getView returns the placeholder; once
// it is attached to a window the ad reports show start, and after AdStandIn.watchMillis it removes
// the view and reports show end.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import stubs.ads.AdStandIn;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    private boolean shown;

    KsSplashScreenAd() {
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = AdStandIn.placeholder(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                // shown is set once per ad and never cleared, so attaching the view again or
                // calling getView a second time never reports show start again. This stub never
                // calls onAdClicked or onSkippedAd, which the real SDK sends when the user taps
                // the ad or presses its skip button.
                shown = true;
                AdStandIn.post(() -> {
                    if (listener != null) {
                        listener.onAdShowStart();
                    }
                });
                AdStandIn.postWatched(() -> {
                    AdStandIn.remove(v);
                    if (listener != null) {
                        listener.onAdShowEnd();
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    /** The stand-in has no price. */
    public int getEcpm() {
        return 0;
    }
}
