/*
 * Holds one shared composable lambda, built once at class initialisation by passing
 * AppBarLambda.INSTANCE with a fixed key to ComposableLambdaKt.composableLambdaInstance, and hands
 * it out through an instance getter.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import core.Unit;

import kotlin.jvm.functions.Function3;

import annotations.NonNull;

public final class AppBarComposables {
    @NonNull
    public static final AppBarComposables INSTANCE = new AppBarComposables();

    @NonNull
    public static Function3<RowScope, Composer, Integer, Unit> APP_BAR_LAMBDA =
            (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1787459073, false, AppBarLambda.INSTANCE);

    /**
     * Returns whatever APP_BAR_LAMBDA holds now; the field is not final, and it starts as the
     * wrapper built at class initialisation.
     */
    @NonNull
    public final Function3<RowScope, Composer, Integer, Unit> getAppBarLambda() { return APP_BAR_LAMBDA; }

}
