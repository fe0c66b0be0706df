/*
 * Shows an ad for a slot by building a loader for its first configured source, then moving forward
 * through the slot's source list one entry per reported load failure. showOrCacheAd clears every
 * source's choose mark, marks the first one and builds its loader with createAdLoader. It attaches
 * a failure callback, stores the loader in loaders under the slot id, maps the source list to that
 * id in sourceIds and calls show. The callback runs onLoadFailed, which finds the chosen source,
 * moves the mark to the next one, builds and shows that loader, replaces the loaders entry and
 * attaches itself again. Both static maps are shared by every caller, and dismissAd reads loaders
 * by slot id.
 */
package app.ad;

import android.widget.FrameLayout;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;

import app.ad.sdk2.FallbackAdLoader;
import app.ad.sdk2.GdtRewardAd;
import app.ad.sdk2.NativeAdLoader;
import app.ad.sdk2.RewardAdLoader;
import app.ad.sdk3.ExitAdLoader;
import app.ad.sdk3.SplashAdLoader;
import app.ad.sdk3.WindMillRewardAdKt;
import app.ad2.DrawAdPresenter;
import app.ad2.InterstitialAdPresenter;
import app.ad2.SplashAdPresenter;
import app.util.ExtKt;

import com.tm.jiasuqi.gameboost.MainActivity;
import com.tm.jiasuqi.gameboost.mode.ADIdsResp;
import com.tm.jiasuqi.gameboost.ui.UserCenterKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@SourceDebugExtension({"SMAP\nAdShowManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AdShowManager.kt\ncom/tm/jiasuqi/gameboost/ad/AdShowManager\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,223:1\n1863#2,2:224\n360#2,7:226\n*S KotlinDebug\n*F\n+ 1 AdShowManager.kt\ncom/tm/jiasuqi/gameboost/ad/AdShowManager\n*L\n62#1:224,2\n97#1:226,7\n*E\n"})
public final class AdShowManager {
    @NotNull
    public static final AdShowManager INSTANCE = new AdShowManager();

    // Holds the latest loader for each slot id. onLoadFailed replaces entries as fallback
    // proceeds, and a null value is stored when createAdLoader matched no loader.
    @NotNull
    public static final Map<Integer, AdLoader> loaders = new LinkedHashMap();
    // Keyed by list identity, not equality, so a lookup only hits when onLoadFailed receives the
    // exact list object that showOrCacheAd registered; equal but distinct lists keep separate
    // entries.
    private static final Map<List<ADIdsResp.AdSource>, Integer> sourceIds = new IdentityHashMap<>();
    public static final int stable = 8;

    @NotNull
    public final Map<Integer, AdLoader> getLoaders() {
        return loaders;
    }

    // Wraps onLoadFailed in a callback that captures the slot's source list, ad type, container,
    // size pair and finish action; the loader supplies only the error message string.
    public final Function1<String, Unit> createFailureCallback(final List<ADIdsResp.AdSource> list, final int i, final FrameLayout frameLayout, final Pair<Integer, Integer> pair, final Function0<Unit> function0) {
        return new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return AdShowManager.onLoadFailed(list, i, frameLayout, function0, pair, (String) obj);
            }
        };
    }

    // Default-argument bridge: mask bit 8 sets pair to null and bit 16 substitutes a no-op finish
    // action. For example, showOrCacheAd passes mask 8, so its callbacks always carry a null pair.
    public static Function1 createFailureCallback$default(AdShowManager adShowManager, List list, int i, FrameLayout frameLayout, Pair pair, Function0 function0, int i2, Object obj) {
        if ((i2 & 8) != 0) {
            pair = null;
        }
        if ((i2 & 16) != 0) {
            function0 = new Function0() {
                @Override
                public final Object invoke() {
                    return AdShowManager.defaultFailureOnFinish();
                }
            };
        }
        return adShowManager.createFailureCallback(list, i, frameLayout, pair, function0);
    }

    // Returns Unit to satisfy the Function1 contract. Lists of zero or one source skip the search
    // and go straight to the terminal handling at the bottom.
    public static final Unit onLoadFailed(List list, int i, FrameLayout frameLayout, Function0 function0, Pair pair, String str) {
        Intrinsics.checkNotNullParameter(list, "$source");
        Intrinsics.checkNotNullParameter(function0, "$onFinish");
        ExtKt.log("onLoadFailed source.size: " + list.size(), null, 1, null);
        ExtKt.log("onLoadFailed source: " + list, null, 1, null);
        // Finds the index of the chosen source. If none is marked, i2 ends as -1, and the check
        // below then falls back to index 0.
        if (list.size() > 1) {
            Iterator it2 = list.iterator();
            int i2 = 0;
            while (true) {
                if (!it2.hasNext()) {
                    i2 = -1;
                    break;
                }
                if (((ADIdsResp.AdSource) it2.next()).isChoose()) {
                    break;
                }
                i2++;
            }
            // Fall back to the source after the currently chosen one
            if (i2 < CollectionsKt.getLastIndex(list)) {
                // Example: with three sources and index 1 chosen, index 2 is tried next. If index
                // 2 is chosen, 2 is not below the last index 2, so the else branch ends the chain.
                int i3 = i2 + 1;
                ADIdsResp.AdSource source = (ADIdsResp.AdSource) list.get(i3);
                ((ADIdsResp.AdSource) list.get(i2)).setChoose(false);
                source.setChoose(true);
                AdLoader adLoader = INSTANCE.createAdLoader(source, i, frameLayout, function0);
                // The slot id is found by list identity, so the replacement overwrites the entry
                // that dismissAd uses. A null loader is stored too, which makes a later dismissAd
                // a no-op.
                Integer id = sourceIds.get(list);
                if (id != null) {
                    loaders.put(id, adLoader);
                }
                if (adLoader != null) {
                    // The replacement gets the same container and pair that this callback
                    // captured.
                    adLoader.show(frameLayout, source.getAd_id(), pair);
                }
                if (adLoader != null) {
                    // Attaching the same callback again lets a further failure advance to the next
                    // source.
                    adLoader.setOnLoadFailed(INSTANCE.createFailureCallback(list, i, frameLayout, pair, function0));
                }
            } else {
                // All sources are exhausted: for ad type 9 the flag state is reset to false and a
                // countdown is started, and any non-empty message is shown.
                if (i == 9) {
                    UserCenterKt.getFlagState().setValue(Boolean.FALSE);
                    WindMillRewardAdKt.startDownTime();
                }
                if (str != null && str.length() != 0) {
                    ExtKt.showMessage(str, false, false, 3, null);
                }
            }
        } else {
            // A list with no fallback ends the same way as an exhausted chain, with the same ad
            // type 9 reset and a message shown if one is present.
            if (i == 9) {
                UserCenterKt.getFlagState().setValue(Boolean.FALSE);
                WindMillRewardAdKt.startDownTime();
            }
            if (str != null && str.length() != 0) {
                ExtKt.showMessage(str, true, false, 2, null);
            }
        }
        return Unit.INSTANCE;
    }

    // Picks a loader class from the source's ad_source code and the slot's ad type i, and returns
    // null for any pair not listed. Example: code 2 with type 9 yields SplashAdPresenter, while
    // code 0 with type 2 yields null.
    public final AdLoader createAdLoader(ADIdsResp.AdSource source, int i, FrameLayout frameLayout, Function0<Unit> function0) {
        int ad_source = source.getAd_source();
        // Codes 0, 1 and 5 build the same loaders for types 1 and 9 and return null for every
        // other type.
        if (ad_source == 0 || ad_source == 1) {
            switch (i) {
                case 1: {
                    // Loaders that need an Activity read it from MainActivity, and checkNotNull
                    // throws if there is none. Reached from showOrCacheAd, that exception is
                    // caught and onFinish runs; reached from onLoadFailed, it is not caught here.
                    FragmentActivity activity = MainActivity.Companion.getActivity();
                    Intrinsics.checkNotNull(activity);
                    return new SplashAdLoader(activity, frameLayout, function0);
                }
                case 9: {
                    FragmentActivity activity = MainActivity.Companion.getActivity();
                    Intrinsics.checkNotNull(activity);
                    return new ExitAdLoader(activity);
                }
                default:
                    return null;
            }
        }
        // This switch has no default. A type outside its cases drops to the check below, which is
        // true for code 2, and ends at return null.
        if (ad_source == 2) {
            switch (i) {
                case 1: {
                    FragmentActivity activity = MainActivity.Companion.getActivity();
                    Intrinsics.checkNotNull(activity);
                    return new app.ad2.SplashAdLoader(activity, function0);
                }
                case 2:
                case 5: {
                    FragmentActivity activity = MainActivity.Companion.getActivity();
                    Intrinsics.checkNotNull(activity);
                    return new InterstitialAdPresenter(activity);
                }
                case 9:
                    return new SplashAdPresenter();
                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                case 10:
                case 11:
                    return new DrawAdPresenter();
            }
        }
        // The test is inverted: every code other than 4 returns within this block, so the switch
        // below runs only for code 4.
        if (ad_source != 4) {
            if (ad_source == 5) {
                switch (i) {
                    case 1: {
                        FragmentActivity activity = MainActivity.Companion.getActivity();
                        Intrinsics.checkNotNull(activity);
                        return new SplashAdLoader(activity, frameLayout, function0);
                    }
                    case 9: {
                        FragmentActivity activity = MainActivity.Companion.getActivity();
                        Intrinsics.checkNotNull(activity);
                        return new ExitAdLoader(activity);
                    }
                }
            }
            return null;
        }
        // Code 4 uses the same type groups as code 2, plus an explicit null default.
        switch (i) {
            case 1: {
                FragmentActivity activity = MainActivity.Companion.getActivity();
                Intrinsics.checkNotNull(activity);
                return new RewardAdLoader(activity, function0);
            }
            case 2:
            case 5: {
                FragmentActivity activity = MainActivity.Companion.getActivity();
                Intrinsics.checkNotNull(activity);
                return new NativeAdLoader(activity);
            }
            case 9: {
                FragmentActivity activity = MainActivity.Companion.getActivity();
                Intrinsics.checkNotNull(activity);
                return new GdtRewardAd(activity);
            }
            case 3:
            case 4:
            case 6:
            case 7:
            case 8:
            case 10:
            case 11:
                return new FallbackAdLoader(null, 1, null);
            default:
                return null;
        }
    }

    // Default-argument bridge: mask bit 8 substitutes a no-op finish action.
    public static AdLoader createAdLoader$default(AdShowManager adShowManager, ADIdsResp.AdSource adSource, int i, FrameLayout frameLayout, Function0 function0, int i2, Object obj) {
        if ((i2 & 8) != 0) {
            function0 = new Function0() {
                @Override
                public final Object invoke() {
                    return AdShowManager.defaultLoaderOnFinish();
                }
            };
        }
        return adShowManager.createAdLoader(adSource, i, frameLayout, function0);
    }

    // Each no-op default returns Unit so it can serve as a Function0 body.
    public static final Unit defaultFailureOnFinish() {
        return Unit.INSTANCE;
    }

    public static final Unit defaultLoaderOnFinish() {
        return Unit.INSTANCE;
    }

    public static final Unit defaultOnFinish() {
        return Unit.INSTANCE;
    }

    public static final Unit defaultOnAdClose() {
        return Unit.INSTANCE;
    }

    // Default-argument bridge: bits 2 and 4 set the container and pair to null, and bits 8 and 16
    // give no-op finish and close actions.
    public static /* synthetic */ void showOrCacheAd$default(AdShowManager adShowManager, ADIdsResp aDIdsResp, FrameLayout frameLayout, Pair pair, Function0 function0, Function0 function02, int i, Object obj) {
        if ((i & 2) != 0) {
            frameLayout = null;
        }
        if ((i & 4) != 0) {
            pair = null;
        }
        if ((i & 8) != 0) {
            function0 = new Function0() {
                @Override
                public final Object invoke() {
                    return AdShowManager.defaultOnFinish();
                }
            };
        }
        if ((i & 16) != 0) {
            function02 = new Function0() {
                @Override
                public final Object invoke() {
                    return AdShowManager.defaultOnAdClose();
                }
            };
        }
        adShowManager.showOrCacheAd(aDIdsResp, frameLayout, pair, function0, function02);
    }

    public final void showOrCacheAd(@NotNull ADIdsResp adSource, @Nullable FrameLayout layout, @Nullable Pair<Integer, Integer> pair, @NotNull Function0<Unit> onFinish, @NotNull Function0<Unit> onAdClose) {
        Intrinsics.checkNotNullParameter(adSource, "adSource");
        Intrinsics.checkNotNullParameter(onFinish, "onFinish");
        Intrinsics.checkNotNullParameter(onAdClose, "onAdClose");
        ExtKt.log("showOrCacheAd", null, 1, null);
        try {
            // Clearing every mark first means a list reused from an earlier showing has exactly
            // one chosen source, the first, before onLoadFailed searches it.
            Iterator<ADIdsResp.AdSource> it = adSource.getSource().iterator();
            while (it.hasNext()) {
                it.next().setChoose(false);
            }
            // Start with the first source; later ones are tried on load failure
            CollectionsKt.first(adSource.getSource()).setChoose(true);
            // On an empty source list, first throws NoSuchElementException, and the catch below
            // turns it into onFinish.
            AdLoader adLoader = createAdLoader(CollectionsKt.first(adSource.getSource()), adSource.getAd_name(), layout, onFinish);
            if (adLoader != null) {
                // Mask 8 makes the callback's pair null, so fallback loaders are shown without the
                // pair given to the first loader.
                adLoader.setOnLoadFailed(createFailureCallback$default(this, adSource.getSource(), adSource.getAd_name(), layout, null, onFinish, 8, null));
            }
            // Both maps are filled before show, so a failure reported during show can already find
            // the slot id through sourceIds.
            loaders.put(adSource.getId(), adLoader);
            sourceIds.put(adSource.getSource(), adSource.getId());
            if (adLoader != null) {
                adLoader.show(layout, CollectionsKt.first(adSource.getSource()).getAd_id(), pair);
            }
        } catch (Exception e) {
            ExtKt.log("error : " + e.getMessage(), null, 1, null);
            onFinish.invoke();
        }
    }

    // Dismisses the current loader for a slot id, which after fallback is the last one tried;
    // nothing happens if the entry is missing or null.
    public final void dismissAd(int id) {
        AdLoader adLoader = loaders.get(Integer.valueOf(id));
        if (adLoader != null) {
            adLoader.dismiss();
        }
    }
}
