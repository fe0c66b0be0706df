/*
 * Supplies a navigation destination body that inspects the entry's "content" argument;
 * AppComposables wraps the Instance as contentArgContent, and invoke forwards to render.
 */
package com.tm.jiasuqi.gameboost;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ContentArgContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {

    public static final ContentArgContent Instance = new ContentArgContent();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void render(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        // getArguments can be null when the route was reached without arguments, so the lookup is
        // guarded.
        BaseBundle arguments = it.getArguments();
        if (arguments != null) {
            // The returned string is not passed to any composable, so this destination emits no
            // UI.
            arguments.getString("content");
        }
    }

    @Override
    public Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, Integer num) {
        render(animatedContentScope, navBackStackEntry, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
