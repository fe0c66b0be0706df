/*
 * Builds two composable lambda wrappers at class initialisation, one around MsgCenterSpacerLambda
 * for a list item and one around MsgCenterAppBarLambda for an app bar slot, each with its own
 * fixed key. Getters return the static fields.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import core.Unit;

import kotlin.jvm.functions.Function3;

import annotations.NonNull;

public final class MsgCenterComposables {
    @NonNull
    public static final MsgCenterComposables INSTANCE = new MsgCenterComposables();

    /**
     * Static fields initialise in textual order after INSTANCE, so SPACER_ITEM is set before
     * APP_BAR_LAMBDA; neither depends on the other.
     */
    @NonNull
    public static Function3<LazyItemScope, Composer, Integer, Unit> SPACER_ITEM =
            (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1359089072, false, MsgCenterSpacerLambda.INSTANCE);

    @NonNull
    public final Function3<LazyItemScope, Composer, Integer, Unit> getSpacerItem() { return SPACER_ITEM; }

    @NonNull
    public static Function3<RowScope, Composer, Integer, Unit> APP_BAR_LAMBDA =
            (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(464377181, false, MsgCenterAppBarLambda.INSTANCE);

    @NonNull
    public final Function3<RowScope, Composer, Integer, Unit> getAppBarLambda() { return APP_BAR_LAMBDA; }

}
