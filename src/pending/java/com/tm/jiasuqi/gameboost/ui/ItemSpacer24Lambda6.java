/*
 * Emits a 24 dp tall Spacer inside a lazy list item and ignores the item scope. The singleton is
 * wrapped by composableLambdaInstance; invoke unboxes the flags, so a null Integer would throw
 * there before anything is drawn.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

public final class ItemSpacer24Lambda6 implements Function3<LazyItemScope, Composer, Integer, Unit> {
    public static final ItemSpacer24Lambda6 INSTANCE = new ItemSpacer24Lambda6();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void renderSpacer(LazyItemScope item, Composer composer, int changed) {
        // 81 keeps bits 0, 4 and 6, so only a result of exactly 16 can skip. For example, changed
        // = 80 masks to 80 and redraws, and changed = 0 also redraws.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(24)), composer, 6);
        }
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(LazyItemScope lazyItemScope, Composer composer, Integer num) {
        renderSpacer(lazyItemScope, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
