// Stand-in for the Pangle ad SDK (not served): the loader. Each load answers on the main looper
// with one ad, or with the listener's failure callback when AdStandIn.failNextLoad is set.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stubs.ads.AdStandIn;

public class TTAdNative {
    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        boolean fail = AdStandIn.takeFailure();
        AdStandIn.post(() -> {
            if (fail) {
                listener.onError(AdStandIn.failCode, AdStandIn.failMessage);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            // Only the slot's code id is read, whereas the real SDK sizes the banner it returns
            // from the slot.
            ads.add(new TTNativeExpressAd(context, slot.getCodeId()));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    /** Reports the ad loaded, then its video cached. */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        boolean fail = AdStandIn.takeFailure();
        AdStandIn.post(() -> {
            if (fail) {
                listener.onError(AdStandIn.failCode, AdStandIn.failMessage);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId());
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached(ad);
        });
    }

    /** Reports the ad loaded, then its video cached. */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        boolean fail = AdStandIn.takeFailure();
        AdStandIn.post(() -> {
            if (fail) {
                listener.onError(AdStandIn.failCode, AdStandIn.failMessage);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.getCodeId(), slot.getRewardExtra());
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached(ad);
        });
    }

    /** Reports load success, then render success; the placeholder takes no time, so no timeout. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        boolean fail = AdStandIn.takeFailure();
        AdStandIn.post(() -> {
            if (fail) {
                listener.onSplashLoadFail(new CSJAdError(AdStandIn.failCode, AdStandIn.failMessage));
                return;
            }
            listener.onSplashLoadSuccess();
            listener.onSplashRenderSuccess(new CSJSplashAd(slot.getCodeId()));
        });
    }
}
