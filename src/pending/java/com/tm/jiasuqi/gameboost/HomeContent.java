/*
 * Root body that draws NavInit from MainActivityKt, skipped when the composer allows it; it is
 * reached through AppComposables.homeContent, rendered under NavProviderContent's provider.
 */
package com.tm.jiasuqi.gameboost;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeContent implements Function2<Composer, Integer, Unit> {

    public static final HomeContent Instance = new HomeContent();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void render(Composer composer, int i) {
        // Example: i = 2 gives 2 & 11 = 2, so when the composer is skipping, the group is left as
        // last composed; i = 0 gives 0, so NavInit runs.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MainActivityKt.NavInit(composer, 0);
        }
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // Unboxes num with intValue, so a null would throw, and returns Unit.INSTANCE.
        render(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
