/*
 * Emits a fixed 24 dp vertical gap inside a lazy list item. The singleton is the body that the
 * activity center composables holder wraps. The untyped invoke casts its arguments and calls the
 * typed one, which either skips its group or lays down a Spacer whose modifier only sets its
 * height.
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension({"SMAP\nActivityCenter.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ActivityCenter.kt\ncom/tm/jiasuqi/gameboost/ui/ComposableSingletons$ActivityCenterKt$lambda-2$1\n+ 2 Dp.kt\nandroidx/compose/ui/unit/DpKt\n*L\n1#1,202:1\n154#2:203\n*S KotlinDebug\n*F\n+ 1 ActivityCenter.kt\ncom/tm/jiasuqi/gameboost/ui/ComposableSingletons$ActivityCenterKt$lambda-2$1\n*L\n177#1:203\n*E\n"})
public final class ActivityCenterItemSpacerLambda implements Function3 {
    public static final ActivityCenterItemSpacerLambda INSTANCE = new ActivityCenterItemSpacerLambda();

    @Override
    public Object invoke(Object lazyItemScope, Object composer, Object changed) {
        invoke((LazyItemScope) lazyItemScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(LazyItemScope item, Composer composer, int i) {
        // Throws on a null item scope receiver before any composition work is done.
        Intrinsics.checkNotNullParameter(item, "$this$item");
        // When the changed-flag test passes and the composer allows skipping, the group is skipped
        // and the Spacer call is not repeated; in every other case the Spacer is emitted again.
        if ((i & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The only sizing is a 24 dp height applied to the empty Modifier companion; the same
            // composer is handed to Spacer.
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(24)), composer, 6);
        }
    }
}
