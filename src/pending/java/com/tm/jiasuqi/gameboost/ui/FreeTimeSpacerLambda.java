/*
 * Renders one lazy-list item: a blank Spacer 170dp tall plus the navigation-bar inset. invoke
 * unboxes the change flags and calls renderSpacer. renderSpacer either skips the group when
 * nothing changed and the composer is skipping, or emits the Spacer.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import intrinsics.Intrinsics;
import intrinsics.SourceDebugExtension;

import core.Unit;

import kotlin.jvm.functions.Function3;

@SourceDebugExtension("SMAP\nFreeTimePage.kt\nKotlin\n*S Kotlin\n*F\n+ 1 FreeTimePage.kt\ncom/tm/jiasuqi/gameboost/ui/ComposableSingletons$FreeTimePageKt$lambda-2$1\n+ 2 Dp.kt\nandroidx/compose/ui/unit/DpKt\n*L\n1#1,651:1\n154#2:652\n*S KotlinDebug\n*F\n+ 1 FreeTimePage.kt\ncom/tm/jiasuqi/gameboost/ui/ComposableSingletons$FreeTimePageKt$lambda-2$1\n*L\n451#1:652\n*E\n")
public final class FreeTimeSpacerLambda implements Function3<LazyItemScope, Composer, Integer, Unit> {
    public static final FreeTimeSpacerLambda INSTANCE = new FreeTimeSpacerLambda();

    // Bottom spacer of the list, padded by the navigation bar insets

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public final void renderSpacer(LazyItemScope $this$item, androidx.compose.runtime.Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        if (($changed & 81) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // navigationBarsPadding comes before height in the modifier chain, so the inset is
            // added outside the fixed 170dp rather than taken from it. Swapping the two would
            // change the total height.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(
                    WindowInsetsPadding_androidKt.navigationBarsPadding(Modifier.Companion), Dp.constructor_impl(170)), $composer, 0);
        }

    }

    /**
     * A null changed value fails when unboxed to int; otherwise the call always returns
     * Unit.INSTANCE.
     */
    @Override
    public Unit invoke(LazyItemScope itemScope, androidx.compose.runtime.Composer composer, Integer changed) {
        this.renderSpacer(itemScope, composer, changed);
        return Unit.INSTANCE;
    }
}
