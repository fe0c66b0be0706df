/*
 * Keeps one composable wrapper, built at class initialisation from SettingSpacerLambda.INSTANCE
 * with a fixed key, and returns it from getSettingSpacerLambda.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import core.Unit;

import kotlin.jvm.functions.Function3;

import annotations.NonNull;

public final class SettingComposables {
    @NonNull
    public static final SettingComposables INSTANCE = new SettingComposables();

    @NonNull
    public static Function3<LazyItemScope, Composer, Integer, Unit> SETTING_SPACER_LAMBDA =
            (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1683888304, false, SettingSpacerLambda.INSTANCE);

    /**
     * Reads the non-final static field on every call, so it reflects any reassignment of
     * SETTING_SPACER_LAMBDA.
     */
    @NonNull
    public final Function3<LazyItemScope, Composer, Integer, Unit> getSettingSpacerLambda() {
        return SETTING_SPACER_LAMBDA;
    }
}
