// Stand-in for the GroMore mediation ad SDK (not served): a splash ad. A load answers on the main
// looper (success, or the failure callback when AdStandIn.failNextLoad is set; it never times out).
// showAd puts the placeholder into the container and reports show, then (after
// AdStandIn.watchMillis) removes it and reports dismiss. There is no small window, so the
// min-window listener is kept but never called.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import java.util.ArrayList;
import java.util.List;

import stubs.ads.AdStandIn;

public class GMSplashAd {
    private final String adUnitId;
    private final List<String> loadInfos = new ArrayList<>();
    private boolean loaded;
    private boolean shown;
    private GMSplashAdListener listener;
    private GMSplashMinWindowListener minWindowListener;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void setMinWindowListener(GMSplashMinWindowListener listener) {
        minWindowListener = listener;
    }

    public void loadAd(GMAdSlotSplash slot, GMSplashAdLoadCallback callback) {
        boolean fail = AdStandIn.takeFailure();
        AdStandIn.post(() -> {
            if (fail) {
                loadInfos.add(adUnitId + ": " + AdStandIn.failCode + " " + AdStandIn.failMessage);
                callback.onSplashAdLoadFail(new AdError(AdStandIn.failCode, AdStandIn.failMessage));
                return;
            }
            loadInfos.add(adUnitId + ": loaded");
            loaded = true;
            callback.onSplashAdLoadSuccess();
        });
    }

    /** One line per load of this ad: unit id and outcome. */
    public List<String> getAdLoadInfoList() {
        return new ArrayList<>(loadInfos);
    }

    /** 0: no real ad network is behind the stand-in. */
    public int getAdNetworkPlatformId() {
        return 0;
    }

    /** The stand-in serves the unit itself, so the network's slot id is the unit id. */
    public String getAdNetworkRitId() {
        return adUnitId;
    }

    /** The stand-in has no price. */
    public String getPreEcpm() {
        return "0";
    }

    public GMAdEcpmInfo getShowEcpm() {
        return new GMAdEcpmInfo();
    }

    public void showAd(ViewGroup container) {
        if (container == null || !loaded || shown) {
            AdStandIn.post(() -> {
                if (listener != null) {
                    listener.onAdShowFail(
                            new AdError(AdStandIn.failCode, "ad " + adUnitId + " is not ready"));
                }
            });
            return;
        }
        shown = true;
        View view = AdStandIn.showIn(container);
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        AdStandIn.postWatched(() -> {
            AdStandIn.remove(view);
            if (listener != null) {
                listener.onAdDismiss();
            }
        });
    }

    /** No small window exists, so there is no click-eye view to show. */
    public void showSplashClickEyeView(ViewGroup container) {
    }

    /** No small window exists, so there is no animation to finish. */
    public void splashMinWindowAnimationFinish() {
    }
}
