/*
 * Loads and displays a full-screen splash ad through the WindMill SDK, then hands control back to
 * the app through a callback. showAd records the unit id and the start time, then calls
 * loadAndShowAd, which builds a request keyed by the stored adUnitId field and registers a
 * listener. The listener sets the shared splash-loaded flag and live data when loading succeeds.
 * It reports a success or failure event, with the elapsed load time, to the analytics helpers, and
 * runs enterAppCallback on a load failure, a present failure or a close. The SDK ad object is
 * local to one load, so release has nothing to free.
 */
package app.ad.sdk3;

import app.ad.AdLoader;
import app.user.AppSettings;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import i8.q1_2;
import i8.r2_2;
import i8.u0_2;

import java.util.HashMap;
import java.util.Map;

import k8.a1_2;

import kotlin.jvm.functions.Function0;

import app.util.ExtKt;
import app.util.JsonUtil;

import ob.l_2;
import ob.m_2;

@StabilityInferred(parameters = 0)
public final class SplashAdLoader extends AdLoader {
    public static final int $stable = 8;

    public boolean loadFinished;

    public long loadStartTime;

    /**
     * Called when the app should move past the splash. It may run from any of three listener
     * paths.
     */
    @l_2
    public final Function0<r2_2> enterAppCallback;

    public int adIndex;

    @l_2
    public String adUnitId;

    @l_2
    public final FragmentActivity hostActivity;


    @m_2
    public final FrameLayout container;

    /**
     * adUnitId starts empty, so getAdUnitId returns a non-null string before any showAd call.
     */
    public SplashAdLoader(@l_2 FragmentActivity activity, @m_2 FrameLayout container, @l_2 Function0<r2_2> enterApp) {
        this.hostActivity = activity;
        this.container = container;
        this.enterAppCallback = enterApp;
        this.adUnitId = "";
    }


    @Override
    public void showAd(@m_2 FrameLayout adContainer, @l_2 String unitId, @m_2 u0_2<Integer, Integer> pair) {
        // These must be set before loading: the request reads the adUnitId field, and both reports
        // subtract loadStartTime.
        adUnitId = unitId;
        loadStartTime = System.currentTimeMillis();
        loadAndShowAd(hostActivity, adContainer, unitId);
    }

    @Override
    public void release() {
    }

    public final void loadAndShowAd(Activity activity, FrameLayout container, String adUnitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", AppSettings.instance.getUserId());
        // Uses the field this.adUnitId, not the method parameter of the same name. A direct caller
        // must set the field first, as showAd does. The user id goes both into the request and
        // into the extra map under "user_id".
        WMSplashAdRequest request = new WMSplashAdRequest(this.adUnitId, AppSettings.instance.getUserId(), map);
        request.setDisableAutoHideAd(false);
        //创建WMSplashAd
        WMSplashAd splashAd = new WMSplashAd(activity, request, new WMSplashAdListener() {
            @Override
            public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
                ExtKt.logDebug("onSplashAdFailToLoad : " + windMillError.getMessage(), null, 1, null);

                ExtKt.reportAdEvent("AD_show", JsonUtil.toJson(a1_2.W(
                        q1_2.a("id", String.valueOf(getAdUnitId())),
                        q1_2.a("AdResult", "2"),
                        q1_2.a("AdType", "开屏"),
                        q1_2.a("error", String.valueOf(windMillError.getMessage())),
                        q1_2.a("Ad_loadingTime", ExtKt.formatHms((int) ((System.currentTimeMillis() - getLoadStartTime()) / 1000))))
                ), null, null, null, 28, null);
                // Without this call, a failed load would leave the user on the splash screen.
                getEnterAppCallback().invoke();
            }

            @Override
            public void onSplashAdSuccessLoad(String placementId) {
                // Sets both the static flag and the live data, so code that polls and code that
                // observes both see the load.
                SplashState.setSplashLoaded(true);
                AppUtils.getSplashLiveData().setValue(true);
                ExtKt.logDebug("onSplashAdSuccessLoad : " + placementId, null, 1, null);
            }

            @Override
            public void onSplashAdFailToPresent(WindMillError error, String placementId) {
                getEnterAppCallback().invoke();
            }

            @Override
            public void onSplashAdSuccessPresent(AdInfo adInfo) {
                ExtKt.logDebug("onSplashAdSuccessPresent", null, 1, null);
                String ecpm = adInfo.geteCPM();
                ExtKt.trackEvent("APPAD_Detail", a1_2.W(
                        q1_2.a("AdType", "开屏"),
                        q1_2.a("Ad_Platform", "GDT"),
                        q1_2.a("AdId", String.valueOf(getAdUnitId())),
                        q1_2.a("Ad_price", ecpm != null ? Float.parseFloat(ecpm) : 0.0f)
                ));

                String showEcpm = adInfo.geteCPM();
                // AdResult "1" marks a shown ad and "2" marks a load failure.
                ExtKt.reportAdEvent("AD_show", JsonUtil.toJson(a1_2.W(
                        q1_2.a("id", String.valueOf(getAdUnitId())),
                        q1_2.a("AdResult", "1"),
                        q1_2.a("Ad_price", showEcpm != null ? Float.parseFloat(showEcpm) : 0.0f),
                        q1_2.a("AdType", "开屏"),
                        q1_2.a("Ad_loadingTime", String.valueOf(ExtKt.formatHms((int) ((System.currentTimeMillis() - getLoadStartTime()) / 1000))))
                )), null, null, null, 28, null);
            }

            @Override
            public void onSplashAdClicked(AdInfo adInfo) {
            }

            @Override
            public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd splashEyeAd) {
                // A closed ad also returns to the app. This keeps the splash from being the last
                // screen after the ad is dismissed.
                getEnterAppCallback().invoke();
            }
        });
        //加载并展示广告
        splashAd.loadAdAndShow(container);
    }

    @l_2
    public final String getAdUnitId() {
        return this.adUnitId;
    }

    public final void setAdUnitId(@l_2 String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final boolean getLoadFinished() {
        return this.loadFinished;
    }

    public final void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }

    @l_2
    public final Function0<r2_2> getEnterAppCallback() {
        return this.enterAppCallback;
    }

    public final long getLoadStartTime() {
        return this.loadStartTime;
    }

    public final void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public final int getAdIndex() {
        return this.adIndex;
    }

    public final void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }
}
