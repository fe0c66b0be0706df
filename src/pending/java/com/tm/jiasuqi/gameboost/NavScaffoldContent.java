/*
 * Wraps the UI below NavHostRoot in system-bar color handling and the app theme, holding the
 * controller passed down from NavHostRoot. render obtains a d_2 from e_2.c, remembers a Function0
 * that calls applySystemBarColors with it, and hands that function to SideEffect, so the colors
 * are applied after each committed composition. It then renders a NavProviderContent for the same
 * controller as AppTheme's body.
 */
package com.tm.jiasuqi.gameboost;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;
import androidx.navigation.NavHostController;

import e5.d_2;
import e5.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import theme.AppColors;
import app.ui.theme.ThemeKt;

public final class NavScaffoldContent implements Function2<Composer, Integer, Unit> {
    /**
     * Passed unchanged to the NavProviderContent built in render.
     */
    public final NavHostController controller;

    public NavScaffoldContent(NavHostController navHostController) {
        this.controller = navHostController;
    }

    // Transparent status bar, themed navigation bar.
    public static final Unit applySystemBarColors(d_2 systemUiController) {
        d_2.n(systemUiController, Color.Companion.getTransparent_0d7_KjU(), false, null, 4, null);
        d_2.q(systemUiController, AppColors.Instance.getNavBarColor(), false, false, null, 12, null);
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void render(Composer composer, int i) {
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            final d_2 systemUiController = e_2.c(composer, 0);
            // The replaceable group brackets the remember logic so its slot stays tied to this
            // call site.
            composer.startReplaceableGroup(574737701);
            boolean changed = composer.changed(systemUiController);
            Object rememberedValue = composer.rememberedValue();
            // The Function0 is rebuilt only when systemUiController differs from the last pass or
            // nothing has been stored yet (Composer.Empty); otherwise the stored instance is
            // reused and SideEffect receives the same function.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new Function0() {
                    @Override
                    public final Object invoke() {
                        return NavScaffoldContent.applySystemBarColors(systemUiController);
                    }
                };
                composer.updateRememberedValue(rememberedValue);
            }
            composer.endReplaceableGroup();
            // SideEffect runs the function after each composition that commits, so both colors are
            // reapplied on every such pass.
            EffectsKt.SideEffect((Function0) rememberedValue, composer, 0);
            // AppTheme's body is NavProviderContent, so everything reached from homeContent
            // renders inside this theme.
            ThemeKt.AppTheme(false, false, (Function2) ComposableLambdaKt.composableLambda(composer, -879932759, true, new NavProviderContent(this.controller)), composer, 384, 3);
        }
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        render(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
