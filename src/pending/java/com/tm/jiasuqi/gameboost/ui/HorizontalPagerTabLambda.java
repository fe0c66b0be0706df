/*
 * Chooses what a horizontal pager shows for page index i. Indices 0 to 3 render the first through
 * fourth tab pages from DownloadScreenKt, and any other index renders nothing. Compose calls
 * invoke, which unboxes the index and flags.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import com.google.accompanist.pager.PagerScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;

public final class HorizontalPagerTabLambda implements Function4<PagerScope, Integer, Composer, Integer, Unit> {
    public static final HorizontalPagerTabLambda INSTANCE = new HorizontalPagerTabLambda();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void renderPagerTab(PagerScope horizontalPager, int i, Composer composer, int changed) {
        // When the caller has not already reported on i, records 32 if the composer sees i as
        // changed, and 16 otherwise.
        if ((changed & 112) == 0) {
            changed |= composer.changed(i) ? 32 : 16;
        }
        // For example, an incoming 128 with an unchanged i becomes 144 and may skip. A changed i
        // gives 160, which masks to 128, so the page is drawn again.
        if ((changed & 721) == 144 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (i == 0) {
            composer.startReplaceableGroup(1878327777);
            DownloadScreenKt.FirstTabPage(composer, 0);
            composer.endReplaceableGroup();
            return;
        }
        if (i == 1) {
            composer.startReplaceableGroup(1878416034);
            DownloadScreenKt.SecondTabPage(composer, 0);
            composer.endReplaceableGroup();
        } else if (i == 2) {
            composer.startReplaceableGroup(1878503485);
            DownloadScreenKt.ThirdTabPage(composer, 0);
            composer.endReplaceableGroup();
        } else if (i != 3) {
            composer.startReplaceableGroup(1878674047);
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(1878595648);
            DownloadScreenKt.FourthTabPage(composer, 0);
            composer.endReplaceableGroup();
        }
    }

    @Override // kotlin.jvm.functions.Function4
    public Unit invoke(PagerScope pagerScope, Integer num, Composer composer, Integer num2) {
        renderPagerTab(pagerScope, num.intValue(), composer, num2.intValue());
        return Unit.INSTANCE;
    }
}
