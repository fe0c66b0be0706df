/*
 * Makes the navigation controller available to the rest of the UI. Each non-skipped pass registers
 * the controller with MainActivity.Companion and then renders AppComposables' homeContent inside a
 * CompositionLocalProvider that binds MainActivityKt's navHostController local to it.
 * NavScaffoldContent builds it with the controller from NavHostRoot.
 */
package com.tm.jiasuqi.gameboost;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavProviderContent implements Function2<Composer, Integer, Unit> {
    /**
     * Set once in the constructor; the MainActivity binding and the provided local both use this
     * same object.
     */
    public final NavHostController controller;

    public NavProviderContent(NavHostController navHostController) {
        this.controller = navHostController;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void render(Composer composer, int i) {
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Runs on every non-skipped pass and before homeContent composes under the provider.
            MainActivity.Companion.bindNavController(this.controller);
            // Code under homeContent that reads the navHostController local gets this controller.
            CompositionLocalKt.CompositionLocalProvider(MainActivityKt.getNavHostController().provides(this.controller), AppComposables.Instance.getHomeContent(), composer, 56);
        }
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        render(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
