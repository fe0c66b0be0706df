/*
 * Requests a draw ad for a numeric unit id through the SDK's load manager. The listener's
 * callbacks have empty bodies, so neither the loaded ads nor errors reach the caller, and show
 * does nothing.
 */
package app.ad2;

import app.ad.AdLoader;

import android.widget.FrameLayout;

import androidx.compose.runtime.internal.StabilityInferred;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import i8.Pair;

import java.util.List;

import ob.NotNull;
import ob.Nullable;

@StabilityInferred(parameters = 1)
public final class DrawAdPresenter extends AdLoader {

    public final void showDrawAd(long adUnitId) {
        KsScene scene = new KsScene.Builder(adUnitId).build();
        KsLoadManager adLoadManager = KsAdSDK.getLoadManager();
        // No request is made when the SDK returns no load manager.
        if (adLoadManager != null) {
            adLoadManager.loadDrawAd(scene, new KsLoadManager.DrawAdListener() {
                @Override
                public void onError(int i, String str) {
                }

                @Override
                public void onDrawAdLoad(List<KsDrawAd> list) {
                }
            });
        }
    }

    @Override
    public void load(@Nullable FrameLayout layout, @NotNull String adUnitId, @Nullable Pair<Integer, Integer> size) {
        // Only the unit id is used; layout and size are ignored, and a non-numeric id throws
        // NumberFormatException.
        showDrawAd(Long.parseLong(adUnitId));
    }

    @Override
    public void show() {

    }
}
