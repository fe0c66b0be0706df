// Stand-in for the Kuaishou ad SDK (not served): the loader. Each load answers on the main looper
// with one ad, or with onError when AdStandIn.failNextLoad is set.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

import stubs.ads.AdStandIn;

public class KsLoadManager {
    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> adList);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    KsLoadManager() {
    }

    /**
     * The scene is ignored here, unlike the real SDK, which requests draw ads for the scene's
     * position id.
     */
    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        boolean fail = AdStandIn.takeFailure();
        AdStandIn.post(() -> {
            if (fail) {
                listener.onError(AdStandIn.failCode, AdStandIn.failMessage);
                return;
            }
            List<KsDrawAd> ads = new ArrayList<>();
            ads.add(new KsDrawAd());
            listener.onDrawAdLoad(ads);
        });
    }

    /** Reports the request result (one ad), then the loaded ad. */
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        boolean fail = AdStandIn.takeFailure();
        AdStandIn.post(() -> {
            if (fail) {
                listener.onError(AdStandIn.failCode, AdStandIn.failMessage);
                return;
            }
            listener.onRequestResult(1);
            List<KsInterstitialAd> ads = new ArrayList<>();
            ads.add(new KsInterstitialAd(scene.getPosId()));
            listener.onInterstitialAdLoad(ads);
        });
    }

    /** Reports the request result, then the same ad as loaded (its video cached). */
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        boolean fail = AdStandIn.takeFailure();
        AdStandIn.post(() -> {
            if (fail) {
                listener.onError(AdStandIn.failCode, AdStandIn.failMessage);
                return;
            }
            KsRewardVideoAd ad = new KsRewardVideoAd(scene.getPosId());
            List<KsRewardVideoAd> result = new ArrayList<>();
            result.add(ad);
            listener.onRewardVideoResult(result);
            List<KsRewardVideoAd> loaded = new ArrayList<>();
            loaded.add(ad);
            listener.onRewardVideoAdLoad(loaded);
        });
    }

    /** Reports the request result (one ad), then the loaded ad. */
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        // The scene and its position id are ignored, unlike the real SDK, which makes its splash
        // request for that position.
        boolean fail = AdStandIn.takeFailure();
        AdStandIn.post(() -> {
            if (fail) {
                listener.onError(AdStandIn.failCode, AdStandIn.failMessage);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }
}
