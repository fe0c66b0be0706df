/*
 * Supplies a navigation destination body that draws accStopPage from AccStopKt; AppComposables
 * wraps the shared Instance as notifyContent, and invoke forwards each call to render.
 */
package com.tm.jiasuqi.gameboost;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import com.tm.jiasuqi.gameboost.ui.AccStopKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class NotifyContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {

    public static final NotifyContent Instance = new NotifyContent();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void render(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        AccStopKt.accStopPage(composer, 0);
    }

    @Override
    public Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, Integer num) {
        render(animatedContentScope, navBackStackEntry, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
