/*
 * Exposes one shared composable lambda for an app bar action slot. It is built by wrapping the
 * empty AppBarActionSlotLambda body with composableLambdaInstance, and getAppBarAction returns the
 * current value of the static field.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

public final class AppBarActionSlot {
    /**
     * Mutable static field, so any reassignment is seen by every later getAppBarAction call.
     */
    @NotNull
    public static Function3<RowScope, Composer, Integer, Unit> appBarAction = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-1464632543, false, AppBarActionSlotLambda.INSTANCE);
    @NotNull
    public static final AppBarActionSlot INSTANCE = new AppBarActionSlot();

    @NotNull
    public final Function3<RowScope, Composer, Integer, Unit> getAppBarAction() {
        return appBarAction;
    }
}
