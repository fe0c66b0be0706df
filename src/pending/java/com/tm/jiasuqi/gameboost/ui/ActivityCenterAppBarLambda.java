/*
 * Supplies an app bar slot body as a shared Function3 singleton. Invoked with a RowScope receiver,
 * it emits no UI and at most tells the composer to skip its group.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityCenterAppBarLambda implements Function3 {
    public static final ActivityCenterAppBarLambda INSTANCE = new ActivityCenterAppBarLambda();

    @Override
    public Object invoke(Object rowScope, Object composer, Object changed) {
        invoke((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(RowScope appBar, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(appBar, "$this$AppBar");
        // The group is skipped only when the changed-flag mask test passes and the composer
        // permits skipping; otherwise the body is still empty and nothing is emitted.
        if ((i & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
    }
}
