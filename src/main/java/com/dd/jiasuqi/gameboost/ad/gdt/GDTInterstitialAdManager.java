/*
 * Loads and shows an interstitial ad through the ad SDK's UnifiedInterstitialAD and reports each
 * outcome as analytics events. showOrCacheAd stores the unit id and start time and loads without
 * showing. The render-success callback sets isAdRendered, after which showLoadedAd shows the
 * cached ad; in the unrendered state, showLoadedAd loads again with showing enabled. Each loadAd
 * call replaces interstitialAd and resets isAdRendered, so the flag refers to the current ad
 * object. Load, render and video failures call the inherited onLoadFailed with null, and closing
 * the ad calls adClose.
 */
package com.dd.jiasuqi.gameboost.ad.gdt;

import com.dd.jiasuqi.gameboost.ad.AdShower;

import android.widget.FrameLayout;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.dd.jiasuqi.gameboost.MainActivity;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.dd.jiasuqi.gameboost.util.ExtKt;

// 插屏广告
@StabilityInferred(parameters = 0)
public final class GDTInterstitialAdManager extends AdShower {
    public static final int STABILITY_FLAGS = 8;
    @NotNull
    public final FragmentActivity activity;

    @NotNull
    public String adUnitId;

    @Nullable
    public UnifiedInterstitialAD interstitialAd;

    /**
     * Only showOrCacheAd and the setter update this, so a reload started from showLoadedAd still
     * measures Ad_loadingTime from the last showOrCacheAd call.
     */
    public long loadStartTime;

    public boolean isAdRendered;


    @Override
    public void showLoadedAd() {
        if(isAdRendered){
            UnifiedInterstitialAD ad = this.interstitialAd;
            if (ad != null) {
                ad.show();
            }
        }else {
            // Covers both a load still in progress and a failed one: a fresh load starts and shows
            // itself once rendering succeeds.
            loadAd(adUnitId,true);
        }
    }

    @Override
    public void showOrCacheAd(@Nullable FrameLayout container, @NotNull String adUnitId, @Nullable Pair<Integer, Integer> size) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        this.adUnitId = adUnitId;
        this.loadStartTime = System.currentTimeMillis();
        this.loadAd(adUnitId,false);
    }

    public GDTInterstitialAdManager(@NotNull FragmentActivity context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.activity = context;
        this.adUnitId = "";
    }

    public GDTInterstitialAdManager() {
        this((FragmentActivity)null, 1, (DefaultConstructorMarker)null);
    }

    /**
     * Default-argument constructor. When bit 1 of mask is set, activity is ignored and
     * MainActivity.Companion.getMainActivity() is used. The no-arg constructor passes mask 1.
     */
    public GDTInterstitialAdManager(FragmentActivity activity, int mask,  DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? MainActivity.Companion.getMainActivity() : activity);

    }

    public final void loadAd(String adUnitId,boolean needShow) {
        this.isAdRendered = false;
        // Any previous ad object is dropped here, and both listeners are attached before loadAD()
        // starts the request.
        this.interstitialAd = new UnifiedInterstitialAD(activity, adUnitId, new UnifiedInterstitialADListener() {
            public void onADReceive() {

            }

            public void onVideoCached() {

            }

            // The error value becomes the string "null" when adError is null, because
            // String.valueOf is applied to the null result.
            public void onNoAD(@Nullable AdError adError) {
                GDTInterstitialAdManager.this.getOnLoadFailed().invoke(null);

                // In this class, AdResult "2" is sent from failure paths and "1" from success
                // paths. Ad_loadingTime is whole seconds since loadStartTime, truncated, so 2,900
                // ms becomes 2 before timerFormat.
                ExtKt.addBuriedPointEvent("AD_show", (MapsKt.mapOf(TuplesKt.to("id", String.valueOf(getAdUnitId())),
                        TuplesKt.to("AdResult", "2"),
                        TuplesKt.to("AdType", "插屏"),
                        TuplesKt.to("error", String.valueOf(adError != null ? adError.getErrorMsg() : null)),
                        TuplesKt.to("Ad_loadingTime", String.valueOf(ExtKt.timerFormat((int) ((System.currentTimeMillis() - loadStartTime) / 1000)))))).toString(), "", "", "");
            }

            // Sends the same failure report as onNoAD, but with the fixed error text onRenderFail.
            public void onRenderFail() {
                GDTInterstitialAdManager.this.getOnLoadFailed().invoke(null);

                ExtKt.addBuriedPointEvent("AD_show", (MapsKt.mapOf(TuplesKt.to("id", String.valueOf(getAdUnitId())),
                        TuplesKt.to("AdResult", "2"),
                        TuplesKt.to("AdType", "插屏"),
                        TuplesKt.to("error", "onRenderFail"),
                        TuplesKt.to("Ad_loadingTime", String.valueOf(ExtKt.timerFormat((int) ((System.currentTimeMillis() - loadStartTime) / 1000)))))).toString(), "", "", "");

            }

            public void onRenderSuccess() {
               // The flag is set before any show, so later show() calls reuse this ad instead of
               // loading again. Each new loadAd call sets it back to false.
               setAdRendered(true);
               // needShow is the loadAd argument: showLoadedAd passes true, while showOrCacheAd
               // passes false so that the ad is only cached.
               if (needShow) {
                   UnifiedInterstitialAD ad = GDTInterstitialAdManager.this.getInterstitialAd();
                   if (ad != null) {
                       ad.show();
                   }
               }


            }

            public void onADExposure() {
            }

            public void onADClicked() {
            }

            public void onADLeftApplication() {
            }

            public void onADOpened() {
            }

            // Returns control to the owner through the inherited adClose callback.
            public void onADClosed() {
                GDTInterstitialAdManager.this.getAdClose().invoke();
            }
            
        });
        this.interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
            public void onVideoInit() {

            }

            public void onVideoLoading() {

            }

            public void onVideoReady(long videoDuration) {

            }

            // Success is reported on video start, not on render success; Ad_price is the ad's
            // eCPM, or 0 when interstitialAd is null.
            public void onVideoStart() {

                ExtKt.addBuriedPointEvent("AD_show", (MapsKt.mapOf(TuplesKt.to("id", String.valueOf(getAdUnitId())),
                        TuplesKt.to("AdResult", "1"),
                        TuplesKt.to("AdType", "插屏"),
                        TuplesKt.to("Ad_loadingTime", String.valueOf(ExtKt.timerFormat((int) ((System.currentTimeMillis() - loadStartTime) / 1000)))))).toString(), "", "", "");
                // 统计点
                ExtKt.addSensorsEventV2("APPAD_Detail", MapsKt.mapOf(
                        new Pair[]{
                         TuplesKt.to("AdType", "插屏"),
                         TuplesKt.to("Ad_Platform", "GDT"),
                         TuplesKt.to("AdId", String.valueOf(getAdUnitId())),
                         TuplesKt.to("Ad_price", GDTInterstitialAdManager.this.getInterstitialAd() != null ? GDTInterstitialAdManager.this.getInterstitialAd().getECPM() : 0)

                        }
                ));
            }

            public void onVideoPause() {

            }

            public void onVideoComplete() {

            }

            // A video error after rendering is still treated as a load failure, and isAdRendered
            // is not cleared here.
            public void onVideoError(@Nullable AdError adError) {
                GDTInterstitialAdManager.this.getOnLoadFailed().invoke(null);

                ExtKt.addBuriedPointEvent("AD_show", (MapsKt.mapOf(TuplesKt.to("id", String.valueOf(getAdUnitId())),
                        TuplesKt.to("AdResult", "2"),
                        TuplesKt.to("AdType", "插屏"),
                        TuplesKt.to("error", String.valueOf(adError != null ? adError.getErrorMsg() : null)),
                        TuplesKt.to("Ad_loadingTime", String.valueOf(ExtKt.timerFormat((int) ((System.currentTimeMillis() - loadStartTime) / 1000)))))).toString(), "", "", "");

            }

            public void onVideoPageOpen() {

            }

            public void onVideoPageClose() {

            }
        });
        this.interstitialAd.loadAD();
    }

    /**
     * Called from onRenderSuccess, while loadAd clears the field directly.
     */
    public final void setAdRendered(boolean adRendered) {
        isAdRendered = adRendered;
    }

    public final void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    @Nullable
    public final UnifiedInterstitialAD getInterstitialAd() {
        return this.interstitialAd;
    }

    /**
     * Replacing the ad here leaves isAdRendered unchanged.
     */
    public final void setInterstitialAd(@Nullable UnifiedInterstitialAD interstitialAD) {
        this.interstitialAd = interstitialAD;
    }

    @NotNull
    public final String getAdUnitId() {
        return adUnitId;
    }

    public final boolean isAdRendered() {
        return isAdRendered;
    }

    public final long getLoadStartTime() {
        return loadStartTime;
    }

    /**
     * Rejects null with the generic parameter name; showOrCacheAd assigns the field directly
     * instead.
     */
    public final void setAdUnitId(@NotNull String adUnitId) {
        Intrinsics.checkNotNullParameter(adUnitId, "<set-?>");
        this.adUnitId = adUnitId;
    }

}
