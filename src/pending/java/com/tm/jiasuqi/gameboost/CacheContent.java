/*
 * Supplies a navigation destination body that empties the shared cache list and then draws
 * CacheScreen; AppComposables wraps the Instance as cacheContent.
 */
package com.tm.jiasuqi.gameboost;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import com.tm.jiasuqi.gameboost.ui.CacheScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class CacheContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {

    public static final CacheContent Instance = new CacheContent();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void render(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        // Clearing first means whatever CacheScreen shows from this list is built after the clear,
        // not left over from an earlier visit.
        CacheScreenKt.getCacheList().clear();
        CacheScreenKt.CacheScreen(composer, 0);
    }

    @Override
    public Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, Integer num) {
        render(animatedContentScope, navBackStackEntry, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
