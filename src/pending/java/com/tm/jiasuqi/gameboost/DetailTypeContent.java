/*
 * Supplies a navigation destination body that reads a title and a numeric type from the back-stack
 * entry and passes both to DetailTypeScreen; AppComposables wraps the Instance as
 * detailTypeContent.
 */
package com.tm.jiasuqi.gameboost;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import com.tm.jiasuqi.gameboost.ui.DetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class DetailTypeContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {

    public static final DetailTypeContent Instance = new DetailTypeContent();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void render(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        BaseBundle arguments = it.getArguments();
        // getInt returns 0 when the key is absent, and the null check also gives 0 when the entry
        // has no bundle.
        int i2 = arguments != null ? arguments.getInt("type") : 0;
        BaseBundle arguments2 = it.getArguments();
        String string = arguments2 != null ? arguments2.getString("title") : null;
        // A missing bundle or title key gives null here, so the screen always receives a non-null
        // string. Example: arguments {type=3} with no title lead to DetailTypeScreen("", 3).
        if (string == null) {
            string = "";
        }
        DetailScreenKt.DetailTypeScreen(string, i2, composer, 0);
    }

    @Override
    public Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, Integer num) {
        render(animatedContentScope, navBackStackEntry, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
