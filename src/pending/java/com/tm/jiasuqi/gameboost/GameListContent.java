/*
 * Supplies a navigation destination body that draws FeedBackPage; AppComposables wraps the shared
 * Instance as gameListContent, and invoke forwards each call to render.
 */
package com.tm.jiasuqi.gameboost;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import com.tm.jiasuqi.gameboost.ui.FeedBackKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class GameListContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {

    public static final GameListContent Instance = new GameListContent();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void render(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        FeedBackKt.FeedBackPage(composer, 0);
    }

    @Override
    public Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, Integer num) {
        render(animatedContentScope, navBackStackEntry, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
