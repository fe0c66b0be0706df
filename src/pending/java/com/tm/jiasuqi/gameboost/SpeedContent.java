/*
 * Supplies a navigation destination body that passes the entry's integer "id" argument to
 * FloatWindowController.FloatWindowPage; AppComposables wraps the Instance as speedContent.
 */
package com.tm.jiasuqi.gameboost;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import com.tm.jiasuqi.gameboost.ui.FloatWindowController;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class SpeedContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {

    public static final SpeedContent Instance = new SpeedContent();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void render(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        BaseBundle arguments = it.getArguments();
        // Gives 0 when the entry has no bundle and, because getInt defaults to 0, when "id" is
        // absent. Example: {id=7} gives FloatWindowPage(7).
        FloatWindowController.FloatWindowPage(arguments != null ? arguments.getInt("id") : 0, composer, 0);
    }

    @Override
    public Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, Integer num) {
        render(animatedContentScope, navBackStackEntry, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
