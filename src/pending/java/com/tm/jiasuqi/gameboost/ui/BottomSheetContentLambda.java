/*
 * Wraps a four-argument function interface as a composable that forwards the sheet state to
 * BottomSheetHost.bottomSheetContent. invoke unboxes the flags and calls renderContent.
 * renderContent first records in dirty whether bs changed, then either skips the group or
 * delegates.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import intrinsics.Intrinsics;

import core.Unit;

import kotlin.jvm.functions.Function4;

/*
Content of the free-time page bottom sheet.
 */
public final class BottomSheetContentLambda implements Function4<ColumnScope, ModalBottomSheetState, Composer, Integer, Unit> {
    public static final BottomSheetContentLambda INSTANCE = new BottomSheetContentLambda();

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public final void renderContent(ColumnScope $this$BasicBottomSheetContentPageView, ModalBottomSheetState bs, androidx.compose.runtime.Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$BasicBottomSheetContentPageView, "$this$BasicBottomSheetContentPageView");
        Intrinsics.checkNotNullParameter(bs, "bs");
        int dirty = $changed;
        // Mark whether the sheet state changed since the last composition
        if ((dirty & 112) == 0) {
            dirty |= $composer.changed(bs) ? 32 : 16;
        }

        // With bs unchanged, dirty holds 16, and 16 & 721 is 16, not 144. Skipping therefore also
        // needs the caller to have set the 128 bit in $changed.
        if ((dirty & 721) == 144 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Shifting dirty right by 3 and masking with 14 keeps only bs's flags for the callee.
            // Dirty 32 (changed) becomes 4, and 16 (unchanged) becomes 2; the result is then ORed
            // with ModalBottomSheetState.$stable.
            BottomSheetHost.bottomSheetContent(bs, $composer, ModalBottomSheetState.$stable | dirty >> 3 & 14);
        }

    }

    @Override
    public Unit invoke(ColumnScope columnScope, ModalBottomSheetState sheetState, Composer composer, Integer changed) {
        this.renderContent(columnScope, sheetState, composer, changed);
        return Unit.INSTANCE;
    }
}
