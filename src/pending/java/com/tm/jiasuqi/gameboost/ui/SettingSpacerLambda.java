/*
 * Turns a lazy-list item slot into a blank gap. invoke passes the unboxed flags to renderSpacer,
 * which skips the group when nothing changed and the composer is skipping, and otherwise emits one
 * Spacer.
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

@SourceDebugExtension("SMAP\nSetting.kt\nKotlin\n*S Kotlin\n*F\n+ 1 Setting.kt\ncom/tm/jiasuqi/gameboost/ui/ComposableSingletons$SettingKt$lambda-1$1\n+ 2 Dp.kt\nandroidx/compose/ui/unit/DpKt\n*L\n1#1,785:1\n154#2:786\n*S KotlinDebug\n*F\n+ 1 Setting.kt\ncom/tm/jiasuqi/gameboost/ui/ComposableSingletons$SettingKt$lambda-1$1\n*L\n743#1:786\n*E\n")
public final class SettingSpacerLambda implements Function3<LazyItemScope, Composer, Integer, Unit> {
    public static final SettingSpacerLambda INSTANCE = new SettingSpacerLambda();

    // 20dp spacer item of the settings list

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public final void renderSpacer(LazyItemScope $this$item, androidx.compose.runtime.Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter($this$item, "$this$item");
        // The mask 81 keeps the 1, 16 and 64 bits, and skipping needs exactly 16 of those. For
        // example, $changed 16 or 18 can skip, but 17 cannot.
        if (($changed & 81) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // The height is a plain 20dp with no inset padding, and the chain starts from the
            // empty modifier, so nothing else adds to it.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), $composer, 6);
        }

    }

    @Override
    public Unit invoke(LazyItemScope itemScope, androidx.compose.runtime.Composer composer, Integer changed) {
        this.renderSpacer(itemScope, composer, changed);
        return Unit.INSTANCE;
    }

}
