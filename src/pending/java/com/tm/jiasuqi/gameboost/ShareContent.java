/*
 * Supplies a navigation destination body that opens WebViewPage from the entry's url, showShare
 * and hastoken arguments after logging them; AppComposables wraps the Instance as shareContent.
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

public final class ShareContent implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> {

    public static final ShareContent Instance = new ShareContent();

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void render(AnimatedContentScope composable, NavBackStackEntry it, Composer composer, int i) {
        BaseBundle arguments = it.getArguments();
        String string = arguments != null ? arguments.getString("url") : null;
        // A missing bundle or url key leaves string null, which becomes "" so WebViewPage always
        // gets a string.
        String str = string == null ? "" : string;
        BaseBundle arguments2 = it.getArguments();
        // A missing bundle, or a missing key since getInt defaults to 0, gives 0 for each integer.
        int i2 = arguments2 != null ? arguments2.getInt("showShare") : 0;
        BaseBundle arguments3 = it.getArguments();
        int i3 = arguments3 != null ? arguments3.getInt("hastoken") : 0;
        // Logs the raw values before any conversion.
        ExtKt.logDebug$default("shareType : " + i2, null, 1, null);
        ExtKt.logDebug$default("hastoken : " + i3, null, 1, null);
        ExtKt.logDebug$default("url :" + str, null, 1, null);
        // Each flag is true only for exactly 1; for example hastoken=1 gives true and hastoken=5
        // gives false. The fourth argument is fixed at false, and the trailing integers are 3072
        // and 0, unlike ShareAltContent's 0 and 8.
        WebViewKt.WebViewPage(str, i2 == 1, i3 == 1, false, composer, 3072, 0);
    }

    @Override
    public Unit invoke(AnimatedContentScope animatedContentScope, NavBackStackEntry navBackStackEntry, Composer composer, Integer num) {
        render(animatedContentScope, navBackStackEntry, composer, num.intValue());
        return Unit.INSTANCE;
    }
}
