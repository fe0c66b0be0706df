/*
 * Supplies a navigation destination body with no content; AppComposables wraps the shared Instance
 * as emptyContent, and invoke forwards each call to the empty render.
 */
package com.tm.jiasuqi.gameboost;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class EmptyContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {

    /**
     * Shared singleton; the class has no fields, so one instance serves every use.
     */
    public static final EmptyContent Instance = new EmptyContent();

    // Destination that draws nothing.
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void render(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
    }

    @Override
    public Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, Integer num) {
        render(animatedContentScope, navBackStackEntry, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
