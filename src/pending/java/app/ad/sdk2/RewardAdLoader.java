/*
 * Loads a splash ad with the ad SDK's SplashAD, shows it at once in the given container, and
 * reports the outcome as analytics events. showOrCacheAd logs, stores the unit id and start time,
 * and calls loadSplashAd, while show() does nothing. The listener reports success with AdResult 1
 * plus an APPAD_Detail event when the ad loads. On no-ad or dismissal, it calls onFinish so the
 * caller moves on either way.
 */
package app.ad.sdk2;

import app.ad.AdLoader;

import android.widget.FrameLayout;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.tm.jiasuqi.gameboost.MainActivity;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ExtKt;
import app.util.JsonUtil;

@StabilityInferred(parameters = 0)
public final class RewardAdLoader extends AdLoader {
    public static final int STABILITY_FLAGS = 8;
    @NotNull public final FragmentActivity activity;
    /**
     * Empty until showOrCacheAd or setAdUnitId sets it; the listener reads it for each event's id.
     */
    @NotNull  public  String adUnitId;
    /**
     * Start of the current load; Ad_loadingTime is the elapsed time in whole seconds, truncated,
     * before formatHms, so 2,900 ms gives 2.
     */
    public long loadStartTime;
    @NotNull
    public   Function0<Unit> onFinish;



    /**
     * Empty, because showing happens inside loadSplashAd right after the ad object is built.
     */
    @Override
    public void show() {
    }

    @Override
    public void showOrCacheAd(@Nullable FrameLayout container, @NotNull String adUnitId, @Nullable Pair<Integer, Integer> size) {
        Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
        ExtKt.log ( "showOrCacheAd22", null,  1, null);
        this.adUnitId = adUnitId;
        this.loadStartTime = System.currentTimeMillis();
        // The container becomes the splash container; the size argument is not used.
        this.loadSplashAd(adUnitId,container);
    }

    public RewardAdLoader(@NotNull FragmentActivity context, @NotNull Function0<Unit> onFinish) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onFinish, "onfinish");
        this.activity = context;
        this.onFinish = onFinish;
        this.adUnitId = "";
    }

    public RewardAdLoader() {
        this((FragmentActivity)null, (Function0)null, 3, (DefaultConstructorMarker)null);
    }

    /**
     * Bit value 1 in mask takes MainActivity.Companion.getInstance() instead of activity, and bit
     * value 2 takes a no-op onFinish; the no-arg constructor passes 3, so both defaults apply.
     */
    public RewardAdLoader(FragmentActivity activity, Function0 onFinish, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? MainActivity.Companion.getInstance() : activity, (mask & 2) != 0 ? (Function0<Unit>) () -> {
            return emptyOnFinish();
        } : onFinish);
    }

    /**
     * The no-op default for onFinish; it only returns Unit.INSTANCE.
     */
    public static final Unit emptyOnFinish() {

        return Unit.INSTANCE;
    }


    /**
     * 开屏广告
     *
     * @param splashContainer 广告容器
     */
    public final void loadSplashAd(String adUnitId,FrameLayout splashContainer) {
        // A mutable holder lets the listener, built first, read the SplashAD assigned after it;
        // Ad_price falls back to 0 while the holder is empty.
        final Ref.ObjectRef<SplashAD> splashAD = new Ref.ObjectRef();

        final SplashADListener listener = new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {

                ExtKt.log ( "onADLoaded", null,  1, null);


                ExtKt.reportEvent("AD_show", JsonUtil.toJson3(MapsKt.mapOf(TuplesKt.to("id", String.valueOf(getAdUnitId())),
                        TuplesKt.to("AdResult", "1"),
                        TuplesKt.to("AdType", "开屏"),
                        TuplesKt.to("Ad_loadingTime", String.valueOf(ExtKt.formatHms((int) ((System.currentTimeMillis() - loadStartTime) / 1000)))))), null, null, null, 28, null);
                // 统计点
                ExtKt.trackEvent("APPAD_Detail", MapsKt.mapOf(
                        new Pair[]{
                                TuplesKt.to("AdType", "开屏"),
                                TuplesKt.to("Ad_Platform", "GDT"),
                                TuplesKt.to("AdId", String.valueOf(getAdUnitId())),
                                TuplesKt.to("Ad_price", (SplashAD) splashAD.element != null ? ((SplashAD) splashAD.element).getECPM() : 0)

                                }
                ));
            }

            /**
             * 广告加载失败的回调
             */
            @Override
            public void onNoAD(AdError error) {
                // onFinish runs before the AdResult 2 report, whose error text is the string
                // "null" when error is null.
                onFinish.invoke();

                ExtKt.reportEvent("AD_show", JsonUtil.toJson3(MapsKt.mapOf(TuplesKt.to("id", String.valueOf(getAdUnitId())),
                        TuplesKt.to("AdResult", "2"),
                        TuplesKt.to("AdType", "开屏"),
                        TuplesKt.to("error", String.valueOf(error != null ? error.getErrorMsg() : null)),
                        TuplesKt.to("Ad_loadingTime", String.valueOf(ExtKt.formatHms((int) ((System.currentTimeMillis() - loadStartTime) / 1000)))))), null, null, null, 28, null);
            }

            /**
             * 广告成功展示时调用
             */
            @Override
            public void onADPresent() {

            }

            /**
             * 广告被点击时调用
             */
            @Override
            public void onADClicked() {

            }

            /**
             * 广告展示结束时调用
             */
            @Override
            public void onADDismissed() {
                // Dismissal ends the flow the same way a failed load does.
                onFinish.invoke();
            }

            /**
             * 广告剩余展示时间
             *
             * @param millisUntilFinished 剩余毫秒数
             */
            @Override
            public void onADTick(long millisUntilFinished) {

            }

            /**
             * 广告曝光时的回调
             */
            @Override
            public void onADExposure() {

            }



        };

        // showAd is called straight after construction, so loading and showing happen in one step.
        splashAD.element = new SplashAD(activity, adUnitId, listener);
        ((SplashAD) splashAD.element).showAd(splashContainer);
    }

    public final void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    @NotNull
    public final String getAdUnitId() {
        return adUnitId;
    }

    public final long getLoadStartTime() {
        return loadStartTime;
    }

    /**
     * Rejects null with the generic parameter name; showOrCacheAd assigns the field directly.
     */
    public final void setAdUnitId(@NotNull String adUnitId) {
        Intrinsics.checkNotNullParameter(adUnitId, "<set-?>");
        this.adUnitId = adUnitId;
    }

}
