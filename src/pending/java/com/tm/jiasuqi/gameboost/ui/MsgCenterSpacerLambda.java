/*
 * Emits one blank lazy-list item of fixed height. invoke unboxes the change flags and calls
 * renderSpacer, which either skips the group or emits a Spacer sized only by its height.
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

import intrinsics.Intrinsics;
import intrinsics.SourceDebugExtension;

import core.Unit;

import kotlin.jvm.functions.Function3;

@SourceDebugExtension("SMAP\nMsgCenter.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MsgCenter.kt\ncom/tm/jiasuqi/gameboost/ui/ComposableSingletons$MsgCenterKt$lambda-1$1\n+ 2 Dp.kt\nandroidx/compose/ui/unit/DpKt\n*L\n1#1,298:1\n154#2:299\n*S KotlinDebug\n*F\n+ 1 MsgCenter.kt\ncom/tm/jiasuqi/gameboost/ui/ComposableSingletons$MsgCenterKt$lambda-1$1\n*L\n112#1:299\n*E\n")
public final class MsgCenterSpacerLambda implements Function3<LazyItemScope, Composer, Integer, Unit> {
    public static final MsgCenterSpacerLambda INSTANCE = new MsgCenterSpacerLambda();

    // 24dp spacer item of the message list

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public final void renderSpacer(LazyItemScope $this$item, androidx.compose.runtime.Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        if (($changed & 81) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // No window-inset padding is applied here, so the height stays exactly 24dp on every
            // device; the chain starts from Modifier.Companion, the empty modifier.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), $composer, 6);
        }
    }

    /**
     * Unboxing changed means a null Integer throws NullPointerException before rendering; the
     * return is always Unit.INSTANCE.
     */
    @Override
    public Unit invoke(LazyItemScope itemScope, Composer composer, Integer changed) {
        this.renderSpacer(itemScope, composer, changed);
        return Unit.INSTANCE;
    }

}
