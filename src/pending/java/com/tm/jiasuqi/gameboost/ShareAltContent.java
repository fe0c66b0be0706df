/*
 * Supplies a navigation destination body that opens WebViewPage from the entry's url, showShare
 * and hastoken arguments, writing all three to the debug log first; AppComposables wraps the
 * Instance as shareAltContent.
 */
package com.tm.jiasuqi.gameboost;

import android.os.BaseBundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import com.tm.jiasuqi.gameboost.ui.WebViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import app.util.ExtKt;

public final class ShareAltContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {

    public static final ShareAltContent Instance = new ShareAltContent();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void render(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        BaseBundle arguments = it.getArguments();
        // The url starts as "" and is replaced only by a non-null lookup, so a missing bundle or
        // key still gives WebViewPage a string.
        String str = "";
        String string = arguments != null ? arguments.getString("url") : null;
        if (string != null) {
            str = string;
        }
        BaseBundle arguments2 = it.getArguments();
        // With no bundle, or with a missing key, since getInt defaults to 0, both integers become
        // 0.
        int i2 = arguments2 != null ? arguments2.getInt("showShare") : 0;
        BaseBundle arguments3 = it.getArguments();
        int i3 = arguments3 != null ? arguments3.getInt("hastoken") : 0;
        // Logs the raw integers before they are turned into booleans.
        ExtKt.logDebug$default("shareType : " + i2, null, 1, null);
        ExtKt.logDebug$default("hastoken : " + i3, null, 1, null);
        ExtKt.logDebug$default("url :" + str, null, 1, null);
        // Only the exact value 1 turns each flag on: showShare=1 gives true, while 0 or 2 give
        // false. The fourth argument is fixed at false, and the trailing integers are 0 and 8,
        // unlike ShareContent's 3072 and 0.
        WebViewKt.WebViewPage(str, i2 == 1, i3 == 1, false, composer, 0, 8);
    }

    @Override
    public Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, Integer num) {
        render(animatedContentScope, navBackStackEntry, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
