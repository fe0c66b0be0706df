/*
 * Supplies a navigation destination body that passes the entry's integer "id" argument to
 * FinishInstall; AppComposables wraps the Instance as taskContent.
 */
package com.tm.jiasuqi.gameboost;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import com.tm.jiasuqi.gameboost.ui.FinishInstallKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class TaskContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {

    public static final TaskContent Instance = new TaskContent();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void render(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        BaseBundle arguments = it.getArguments();
        // Gives 0 when the entry has no bundle and, because getInt defaults to 0, when "id" is
        // absent. Example: {id=3} gives FinishInstall(3).
        FinishInstallKt.FinishInstall(arguments != null ? arguments.getInt("id") : 0, composer, 0);
    }

    @Override
    public Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, Integer num) {
        render(animatedContentScope, navBackStackEntry, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
