// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): a splash ad. fetchAndShowIn
// answers on the main looper: onNoAD when AdStandIn.failNextLoad is set or there is no container;
// otherwise loaded, then the placeholder goes into the container with present, exposure and one
// tick, and after AdStandIn.watchMillis it is removed and dismissed is reported.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import stubs.ads.AdStandIn;

public class SplashAD {
    /** How long a loaded splash stays valid. */
    private static final long VALID_MILLIS = 30 * 60 * 1000L;

    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        boolean fail = AdStandIn.takeFailure();
        AdStandIn.post(() -> {
            if (fail) {
                listener.onNoAD(new AdError(AdStandIn.failCode, AdStandIn.failMessage));
                return;
            }
            if (container == null) {
                listener.onNoAD(new AdError(AdStandIn.failCode, "no container for ad " + posId));
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MILLIS);
            View view = AdStandIn.showIn(container);
            listener.onADPresent();
            listener.onADExposure();
            // The real SDK keeps calling onADTick as its countdown falls. Here it is called once
            // with watchMillis, so with the default of 0 it reports 0 and the ad is dismissed on
            // the next pass of the looper.
            listener.onADTick(AdStandIn.watchMillis);
            AdStandIn.postWatched(() -> {
                AdStandIn.remove(view);
                listener.onADDismissed();
            });
        });
    }

    /** The stand-in has no price. */
    public int getEcpm() {
        return 0;
    }
}
