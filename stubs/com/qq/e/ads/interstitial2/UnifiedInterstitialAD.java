// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): an interstitial. loadAD answers
// on the main looper (received, video cached, render success; or onNoAD when
// AdStandIn.failNextLoad is set). show lays the placeholder over the activity the ad was made with
// and reports opened, exposure and video start, then (after AdStandIn.watchMillis) video complete,
// then removes it and reports closed. An ad shows once; a show before it has rendered does nothing.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.AdError;

import stubs.ads.AdStandIn;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean rendered;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        boolean fail = AdStandIn.takeFailure();
        AdStandIn.post(() -> {
            if (fail) {
                listener.onNoAD(new AdError(AdStandIn.failCode, AdStandIn.failMessage));
                return;
            }
            listener.onADReceive();
            listener.onVideoCached();
            rendered = true;
            listener.onRenderSuccess();
        });
    }

    public void show() {
        if (!rendered || activity == null) {
            return;
        }
        rendered = false;
        AdStandIn.play(activity, () -> {
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        }, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
        }, listener::onADClosed);
    }

    /** The stand-in has no price. */
    public int getECPM() {
        return 0;
    }
}
