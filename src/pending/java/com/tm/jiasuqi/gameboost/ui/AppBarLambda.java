/*
 * Supplies an empty composable for a row-scoped app bar slot. invoke unboxes the change flags and
 * forwards them to renderAppBar, which emits no UI on either path.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import intrinsics.Intrinsics;

import core.Unit;

import kotlin.jvm.functions.Function3;

public final class AppBarLambda implements Function3<RowScope, Composer, Integer, Unit> {
    public static final AppBarLambda INSTANCE = new AppBarLambda();

    // App bar actions slot that draws nothing
    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public final void renderAppBar(RowScope $this$AppBar, androidx.compose.runtime.Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$AppBar, "$this$AppBar");
        // When the flags show no change and the composer allows skipping, the composer jumps to
        // the end of the group; otherwise the method just returns, since nothing is drawn.
        if (($changed & 81) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        }

    }

    /**
     * Unboxes changed, so a null Integer throws NullPointerException before renderAppBar runs; the
     * result is always Unit.INSTANCE.
     */
    @Override
    public Unit invoke(RowScope rowScope, androidx.compose.runtime.Composer composer, Integer changed) {
        this.renderAppBar(rowScope, composer, changed);
        return Unit.INSTANCE;
    }
}
