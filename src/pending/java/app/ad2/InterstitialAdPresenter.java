/*
 * Loads and shows one interstitial ad at a time. load records the unit id and request time and
 * requests an ad without showing it; when the SDK delivers ads, the first is stored with a
 * sound-on play config and ready is set. show then displays the stored ad, or, if nothing is ready
 * yet, requests one with autoShow so it appears as soon as it loads. Load and play results are
 * reported as events carrying the seconds elapsed since requestTime, and failures and page
 * dismissal go out through the inherited onError and onClose callbacks.
 */
package app.ad2;

import app.ad.AdLoader;

import android.widget.FrameLayout;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;

import app.util.ExtKt;
import app.util.JsonUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.tm.jiasuqi.gameboost.MainActivity;

import g9.DefaultConstructorMarker;
import g9.Intrinsics;

import i8.Pair;
import i8.TuplesKt;

import java.util.List;

import k8.MapsKt;

import ob.NotNull;
import ob.Nullable;

@StabilityInferred(parameters = 0)
public final class InterstitialAdPresenter extends AdLoader {

    @NotNull
    public FragmentActivity activity;
    @Nullable
    public KsInterstitialAd interstitialAd;

    @NotNull
    public String adUnitId;
    @Nullable
    public KsVideoPlayConfig playConfig;
    /**
     * Set true only after a successful load. Nothing in this class sets it back to false, so
     * repeated show calls display the same stored ad.
     */
    public boolean ready;
    /**
     * Milliseconds at the last load call; it is the base for every Ad_loadingTime value, and it
     * stays 0 if load was never called.
     */
    public long requestTime;

    /**
     * Passes mask 1, so the activity always comes from MainActivity.Companion rather than from an
     * argument.
     */
    public InterstitialAdPresenter() {
        this(null, 1, null);
    }

    // Uses the main activity when bit 0 of mask is set.
    public InterstitialAdPresenter(FragmentActivity activity, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? MainActivity.Companion.getActivity() : activity);
    }

    public InterstitialAdPresenter(@NotNull FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "context");
        this.activity = activity;
        this.adUnitId = "";
    }


    // autoShow defaults to false when bit 1 of mask is set.
    public static void loadInterstitialDefault(InterstitialAdPresenter presenter, long adUnitId, boolean autoShow, int mask, Object marker) {
        presenter.loadInterstitial(adUnitId, (mask & 2) != 0 ? false : autoShow);
    }

    public final void loadInterstitial(long adUnitId, boolean autoShow) {

        KsLoadManager.InterstitialAdListener loadListener = new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                // onError receives null rather than the code or message; the message goes only
                // into the event.
                InterstitialAdPresenter.this.getOnError().invoke(null);
                // AdResult 2 marks failure. The loading time is whole seconds since requestTime;
                // for example, a request 2,700 ms ago gives (int)(2700 / 1000) = 2 before
                // formatHms.
                ExtKt.reportEventWithDefaults$default("AD_show",
                        JsonUtil.toJson(MapsKt.mapOf(TuplesKt.to("id", String.valueOf(InterstitialAdPresenter.this.getAdUnitId())),
                        TuplesKt.to("AdResult", "2"),
                        TuplesKt.to("AdType", "插屏"),
                        TuplesKt.to("error", String.valueOf(msg)),
                        TuplesKt.to("Ad_loadingTime", String.valueOf(ExtKt.formatHms((int) ((System.currentTimeMillis() - InterstitialAdPresenter.this.getRequestTime()) / 1000)))))),
                        null, null, null, 28, null);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
                // A null or empty list leaves ready false and stores nothing; only the first ad is
                // kept.
                if (ads != null && ads.size() > 0) {
                    InterstitialAdPresenter.this.setInterstitialAd(ads.get(0));
                    InterstitialAdPresenter.this.setPlayConfig(new KsVideoPlayConfig.Builder().videoSoundEnable(true).build());
                    InterstitialAdPresenter.this.setReady(true);
                    if (autoShow) {
                        InterstitialAdPresenter presenter = InterstitialAdPresenter.this;
                        KsVideoPlayConfig config = presenter.getPlayConfig();
                        // The config was set just above, so this check holds on this path.
                        Intrinsics.checkNotNull(config);
                        KsInterstitialAd interstitialAd = InterstitialAdPresenter.this.getInterstitialAd();
                        showLoadedAd(presenter, config, interstitialAd);
                    }
                }
            }

            @Override
            public void onRequestResult(int code) {
            }
        };
        // requestTime is not updated here, so a load started from show is timed from the previous
        // load call.
        KsScene scene = new KsScene.Builder(adUnitId).build();
        KsLoadManager adLoadManager = KsAdSDK.getLoadManager();
        if (adLoadManager != null) {
            adLoadManager.loadInterstitialAd(scene, loadListener);
        }
    }

    public final void showInterstitial(KsVideoPlayConfig config, KsInterstitialAd interstitialAd) {
        // A null ad shows nothing and fires no callback.
        if (interstitialAd != null) {
            // The listener is attached before showInterstitialAd so that the start, error and
            // dismiss callbacks of this showing reach it.
            interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                @Override
                public void onVideoPlayStart() {
                    // AdResult 1 marks a successful start; the same moment also sends APPAD_Detail
                    // with the ad's eCPM.
                    ExtKt.reportEventWithDefaults$default("AD_show",
                            JsonUtil.toJson(MapsKt.mapOf(TuplesKt.to("id", String.valueOf(InterstitialAdPresenter.this.getAdUnitId())),
                            TuplesKt.to("AdResult", "1"),
                            TuplesKt.to("AdType", "插屏"),
                            TuplesKt.to("Ad_loadingTime", String.valueOf(ExtKt.formatHms((int) ((System.currentTimeMillis() - InterstitialAdPresenter.this.getRequestTime()) / 1000)))))),
                            null, null, null, 28, null);
                    ExtKt.trackEvent("APPAD_Detail",
                            MapsKt.mapOf(TuplesKt.to("AdType", "插屏"),
                            TuplesKt.to("Ad_Platform", "ks"),
                            TuplesKt.to("AdId", String.valueOf(InterstitialAdPresenter.this.getAdUnitId())),
                            TuplesKt.to("Ad_price", interstitialAd.getECPM())));
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // Playback failure is handled like a load failure: onError gets null, and the
                    // event carries the numeric code as its error.
                    InterstitialAdPresenter.this.getOnError().invoke(null);
                    ExtKt.reportEventWithDefaults$default("AD_show",
                            JsonUtil.toJson(MapsKt.mapOf(TuplesKt.to("id", String.valueOf(InterstitialAdPresenter.this.getAdUnitId())),
                            TuplesKt.to("AdResult", "2"),
                            TuplesKt.to("AdType", "插屏"),
                            TuplesKt.to("error", String.valueOf(code)),
                            TuplesKt.to("Ad_loadingTime", String.valueOf(ExtKt.formatHms((int) ((System.currentTimeMillis() - InterstitialAdPresenter.this.getRequestTime()) / 1000)))))),
                            null, null, null, 28, null);
                }

                @Override
                public void onVideoPlayEnd() {
                }

                @Override
                public void onSkippedAd() {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdShow() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onPageDismiss() {
                    // Only dismissal of the page is forwarded; the end, skip, click, show and
                    // close callbacks do nothing.
                    InterstitialAdPresenter.this.getOnClose().invoke();
                }
            });
            interstitialAd.showInterstitialAd(this.activity, config);
        }
    }

    @Override
    public void show() {
        // When ready, the stored ad is shown; checkNotNull throws if ready was set through the
        // setter without an ad.
        if (ready) {
            KsInterstitialAd ksInterstitialAd = interstitialAd;
            Intrinsics.checkNotNull(ksInterstitialAd);
            showInterstitial(playConfig, ksInterstitialAd);
            return;
        }
        // When not ready, the ad is requested again with autoShow true. The stored id is parsed
        // first; it is empty if load was never called, and then parseLong throws
        // NumberFormatException.
        loadInterstitial(Long.parseLong(adUnitId), true);
    }

    @Override
    public void load(@Nullable FrameLayout layout, @NotNull String adUnitId, @Nullable Pair<Integer, Integer> size) {
        // Both fields are set before the request so that the listener's events carry this id and
        // time.
        this.adUnitId = adUnitId;
        this.requestTime = System.currentTimeMillis();
        // Mask 2 forces autoShow false, so load only prepares the ad and show displays it.
        loadInterstitialDefault(this, Long.parseLong(adUnitId), false, 2, null);
    }


    @Nullable
    public final KsInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public final void setInterstitialAd(@Nullable KsInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @NotNull
    public final String getAdUnitId() {
        return this.adUnitId;
    }

    public final void setAdUnitId(@NotNull String adUnitId) {
        Intrinsics.checkNotNullParameter(adUnitId, "<set-?>");
        this.adUnitId = adUnitId;
    }

    @Nullable
    public final KsVideoPlayConfig getPlayConfig() {
        return playConfig;
    }

    public final void setPlayConfig(@Nullable KsVideoPlayConfig playConfig) {
        this.playConfig = playConfig;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final long getRequestTime() {
        return this.requestTime;
    }

    public final void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * Static bridge that the load listener uses to show the ad it has just stored.
     */
    public static final void showLoadedAd(InterstitialAdPresenter presenter, KsVideoPlayConfig playConfig, KsInterstitialAd interstitialAd) {
        presenter.showInterstitial(playConfig, interstitialAd);
    }
}
