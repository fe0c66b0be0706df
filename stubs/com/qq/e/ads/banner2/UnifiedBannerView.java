// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): a banner, itself the view the ad
// shows in. loadAD answers on the main looper: onNoAD when AdStandIn.failNextLoad is set;
// otherwise the placeholder goes into this view and it reports received, then exposure.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import stubs.ads.AdStandIn;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        boolean fail = AdStandIn.takeFailure();
        AdStandIn.post(() -> {
            if (fail) {
                listener.onNoAD(new AdError(AdStandIn.failCode, AdStandIn.failMessage));
                return;
            }
            removeAllViews();
            AdStandIn.showIn(this);
            listener.onADReceive();
            // Exposure is reported at once, even if this view is not on screen, whereas the real
            // SDK reports it when the banner is actually shown.
            listener.onADExposure();
        });
    }
}
