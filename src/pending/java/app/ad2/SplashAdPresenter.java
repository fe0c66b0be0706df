/*
 * Loads a splash ad into a caller-supplied layout and reports when it is over. load records the
 * unit id and request time and requires a non-null layout. On a successful load the layout is made
 * visible and the ad view replaces its children, while a missing view ends the splash at once
 * through onFinish. The shared interactionListener reports show start and show errors as events
 * and calls onFinish on show error, show end and skip, so the caller may hear onFinish from any of
 * these paths. A load error hides the layout and calls the inherited onError instead of onFinish.
 */
package app.ad2;

import app.ad.AdLoader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import app.util.ExtKt;
import app.util.JsonUtil;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.tm.jiasuqi.gameboost.MainActivity;

import g9.DefaultConstructorMarker;
import g9.Intrinsics;

import i8.Pair;
import i8.TuplesKt;
import i8.Unit;

import k8.MapsKt;

import kotlin.jvm.functions.Function0;

import ob.NotNull;
import ob.Nullable;

@StabilityInferred(parameters = 0)
public final class SplashAdPresenter extends AdLoader {

    @NotNull
    public Context context;
    /**
     * Called when the splash is done, whether it was shown, skipped, failed while showing, or
     * loaded without a view.
     */
    @NotNull
    public Function0<Unit> onFinish;
    @NotNull
    public String adUnitId;
    public long requestTime;
    /**
     * Created once in the constructor and handed to every ad view this presenter builds.
     */
    @NotNull
    public final KsSplashScreenAd.SplashScreenAdInteractionListener interactionListener;

    /**
     * Mask 3 sets both bits, so the context comes from MainActivity.Companion and onFinish is
     * emptyCallback.
     */
    public SplashAdPresenter() {
        this(null, null, 3, null);
    }

    // Uses the app context when bit 0 of mask is set and an empty callback when bit 1 is set.
    public SplashAdPresenter(Context context, Function0 onfinish, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? MainActivity.Companion.getAppContext() : context, (mask & 2) != 0 ? SplashAdPresenter::emptyCallback : onfinish);
    }

    public SplashAdPresenter(@NotNull Context context, @NotNull Function0<Unit> onfinish) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onfinish, "onfinish");
        this.context = context;
        this.onFinish = onfinish;
        this.adUnitId = "";

        interactionListener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowError(int code, String extra) {
                Intrinsics.checkNotNullParameter(extra, "extra");
                ExtKt.reportEventWithDefaults$default("AD_show",
                        JsonUtil.toJson(MapsKt.mapOf(TuplesKt.to("id", String.valueOf(SplashAdPresenter.this.getAdUnitId())),
                        TuplesKt.to("AdResult", "2"),
                        TuplesKt.to("AdType", "开屏"),
                        TuplesKt.to("error", String.valueOf(extra)),
                        TuplesKt.to("Ad_loadingTime", String.valueOf(ExtKt.formatHms((int) ((System.currentTimeMillis() - SplashAdPresenter.this.getRequestTime()) / 1000)))))),
                        null, null, null, 28, null);
                // A show error ends the splash the same way a normal end does.
                SplashAdPresenter.this.onFinish.invoke();
            }

            @Override
            public void onAdShowStart() {
                ExtKt.reportEventWithDefaults$default("AD_show",
                        JsonUtil.toJson(MapsKt.mapOf(TuplesKt.to("id", String.valueOf(SplashAdPresenter.this.getAdUnitId())),
                        TuplesKt.to("AdResult", "1"),
                        TuplesKt.to("AdType", "开屏"),
                        TuplesKt.to("Ad_loadingTime", "开屏"),
                        TuplesKt.to("Ad_loadingTime", String.valueOf(ExtKt.formatHms((int) ((System.currentTimeMillis() - SplashAdPresenter.this.getRequestTime()) / 1000)))))),
                        null, null, null, 28, null);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShowEnd() {
                SplashAdPresenter.this.onFinish.invoke();
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onSkippedAd() {
                SplashAdPresenter.this.onFinish.invoke();
            }
        };
    }

    /**
     * Does nothing, because the splash is displayed from the load callback itself.
     */
    @Override
    public void show() {
    }

    public final void showSplashAd(long adUnitId, FrameLayout layout) {
        ExtKt.logDebug$default("showKsSplashAd", null, 1, null);
        KsLoadManager.SplashScreenAdListener loadListener = new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
                View ad;
                // The layout is made visible before the ad is checked, so it is visible even when
                // onFinish is called next.
                ExtKt.show(layout);

                if (splashScreenAd != null) {
                    ad = splashScreenAd.getView(SplashAdPresenter.this.context, SplashAdPresenter.this.interactionListener);
                } else {
                    ad = null;
                }
                View mSplashView = ad;

                if (mSplashView == null) {
                    SplashAdPresenter.this.onFinish.invoke();

                } else {
                    // Earlier children are removed so that only this ad view remains; -1 for both
                    // sizes is MATCH_PARENT, so the view fills the layout.
                    layout.removeAllViews();
                    mSplashView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    layout.addView(mSplashView);
                }
                // The detail event is sent for every load callback, with price 0 when the ad is
                // null.
                ExtKt.trackEvent("APPAD_Detail",
                        MapsKt.mapOf(TuplesKt.to("AdType", "开屏"),
                        TuplesKt.to("Ad_Platform", "快手"),
                        TuplesKt.to("AdId", String.valueOf(SplashAdPresenter.this.getAdUnitId())),
                        TuplesKt.to("Ad_price", splashScreenAd != null ? splashScreenAd.getECPM() : 0)));
            }

            @Override
            public void onError(int i, String str) {
                // Load failure hides the layout and reports through onError with null; onFinish is
                // not called on this path.
                ExtKt.hide(layout);
                SplashAdPresenter.this.getOnError().invoke(null);
            }

            @Override
            public void onRequestResult(int i) {
            }
        };
        KsScene scene = new KsScene.Builder(adUnitId).build();
        // When the SDK returns no load manager, no request is made and no callback fires.
        KsLoadManager adLoadManager = KsAdSDK.getLoadManager();
        if (adLoadManager != null) {
            adLoadManager.loadSplashScreenAd(scene, loadListener);
        }
    }

    @Override
    public void load(@Nullable FrameLayout layout, @NotNull String adUnitId, @Nullable Pair<Integer, Integer> size) {
        // Set before the request so that events measure elapsed seconds from here and carry this
        // id.
        this.requestTime = System.currentTimeMillis();
        this.adUnitId = adUnitId;
        // Throws NumberFormatException for a non-numeric id, and through checkNotNull it throws
        // for a null layout, before any request is made.
        long unitId = Long.parseLong(adUnitId);
        Intrinsics.checkNotNull(layout);
        showSplashAd(unitId, layout);
    }


    @NotNull
    public final String getAdUnitId() {
        return this.adUnitId;
    }

    public final void setAdUnitId(@NotNull String adUnitId) {
        Intrinsics.checkNotNullParameter(adUnitId, "<set-?>");
        this.adUnitId = adUnitId;
    }

    public final long getRequestTime() {
        return this.requestTime;
    }

    public final void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * Default onFinish for the mask constructor; it does nothing and returns Unit.INSTANCE.
     */
    public static final Unit emptyCallback() {
        return Unit.INSTANCE;
    }
}
