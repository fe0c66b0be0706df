/*
 * Renders a 30 dp tall Spacer as the content of a lazy grid item. It is exposed as a stateless
 * Function3 singleton that composableLambdaInstance wraps; Compose calls invoke, which unboxes the
 * change flags and hands them to renderSpacer.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class GridSpacer30Lambda2 implements Function3<LazyGridItemScope, Composer, Integer, Unit> {
    public static final GridSpacer30Lambda2 INSTANCE = new GridSpacer30Lambda2();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void renderSpacer(LazyGridItemScope item, Composer composer, int changed) {
        // Skips only when the masked flags equal 16 (bit 4 set, bits 0 and 6 clear) and the
        // composer allows skipping. For example, changed = 16 skips, while changed = 17 masks to
        // 17 and draws the spacer again.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(30)), composer, 6);
        }
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(LazyGridItemScope lazyGridItemScope, Composer composer, Integer num) {
        renderSpacer(lazyGridItemScope, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
