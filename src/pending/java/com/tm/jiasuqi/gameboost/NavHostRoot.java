/*
 * Top of the root chain: it creates a navigation controller remembered by Navigation Compose and
 * passes a composable lambda around NavScaffoldContent, built with that controller, to a0_2.a. It
 * is reached through AppComposables.navHostRoot.
 */
package com.tm.jiasuqi.gameboost;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavHostController;
import androidx.navigation.Navigator;
import androidx.navigation.compose.NavHostControllerKt;

import app.insets.a0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavHostRoot implements Function2<Composer, Integer, Unit> {

    public static final NavHostRoot Instance = new NavHostRoot();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void render(Composer composer, int i) {
        // Same skip rule as the other root bodies: with i = 2 and a skipping composer, nothing
        // below is recomposed.
        if ((i & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // rememberNavController keeps one controller across recompositions, so each new
            // NavScaffoldContent built below wraps the same controller.
            NavHostController navController = NavHostControllerKt.rememberNavController(new Navigator[0], composer, 8);
            a0_2.a(false, false, (Function2) ComposableLambdaKt.composableLambda(composer, 1969023877, true, new NavScaffoldContent(navController)), composer, 384, 3);
        }
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // Unboxes num with intValue, so a null would throw, and returns Unit.INSTANCE.
        render(composer, num.intValue());
        return Unit.INSTANCE;
    }
}
