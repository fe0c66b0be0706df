// Stand-in for the Pangle ad SDK (not served): a splash ad. Showing puts the placeholder into the
// container and reports show, then (after AdStandIn.watchMillis) removes it and reports close.
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import stubs.ads.AdStandIn;

public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    /** Close type the stand-in reports: the splash ran to its end. */
    private static final int CLOSED_AT_END = 2;

    private final MediationManager mediationManager;
    private SplashAdListener listener;

    CSJSplashAd(String codeId) {
        mediationManager = new MediationManager(codeId);
    }

    public MediationManager getMediationManager() {
        return mediationManager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** An ad shows once; a second call, or one without a container, does nothing. */
    public void showSplashView(ViewGroup container) {
        if (container == null || mediationManager.shown) {
            return;
        }
        mediationManager.shown = true;
        View view = AdStandIn.showIn(container);
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        AdStandIn.postWatched(() -> {
            AdStandIn.remove(view);
            if (listener != null) {
                listener.onSplashAdClose(this, CLOSED_AT_END);
            }
        });
    }
}
