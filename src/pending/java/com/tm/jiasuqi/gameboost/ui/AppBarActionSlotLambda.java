/*
 * Supplies the app bar action slot body as a Function3 singleton. Invoked with a RowScope
 * receiver, it emits nothing and only decides whether to skip its group.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class AppBarActionSlotLambda implements Function3 {
    public static final AppBarActionSlotLambda INSTANCE = new AppBarActionSlotLambda();

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        // Casts the untyped arguments, unboxes the changed flags, forwards them to the typed
        // overload and returns Unit.
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(RowScope appBar, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(appBar, "$this$AppBar");
        // Skipping happens only when the changed-flag mask matches and the composer allows it;
        // when it does not, the body is empty anyway, so no UI is produced.
        if ((i & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
    }
}
