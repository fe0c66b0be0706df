/*
 * Supplies a navigation destination body that draws AimSettingScreen; AppComposables wraps the
 * shared Instance as accountContent, and invoke forwards each call to render.
 */
package com.tm.jiasuqi.gameboost;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import com.tm.jiasuqi.gameboost.ui.AimSettingKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class AccountContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {

    public static final AccountContent Instance = new AccountContent();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void render(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        AimSettingKt.AimSettingScreen(composer, 0);
    }

    @Override
    public Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, Integer num) {
        render(animatedContentScope, navBackStackEntry, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
