/*
 * Holds two shared composable lambdas for the activity center screen, one for an app bar slot and
 * one for a list item spacer. Each static field wraps the matching singleton body through
 * composableLambdaInstance when the class is initialised, and the getters return whatever the
 * fields hold at the time of the call.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

public final class ActivityCenterComposables {
    /**
     * Wraps the empty app bar body. The field is not final, so assigning it changes what every
     * later getActivityCenterAppBar call returns.
     */
    @NotNull
    public static Function3<RowScope, Composer, Integer, Unit> activityCenterAppBar = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1635526871, false, ActivityCenterAppBarLambda.INSTANCE);
    /**
     * Wraps the body that emits a 24 dp Spacer inside a lazy list item; it is also reassignable,
     * like the app bar field.
     */
    @NotNull
    public static Function3<LazyItemScope, Composer, Integer, Unit> activityCenterItemSpacer = (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-245513573, false, ActivityCenterItemSpacerLambda.INSTANCE);
    @NotNull
    public static final ActivityCenterComposables INSTANCE = new ActivityCenterComposables();

    @NotNull
    public final Function3<RowScope, Composer, Integer, Unit> getActivityCenterAppBar() {
        return activityCenterAppBar;
    }

    @NotNull
    public final Function3<LazyItemScope, Composer, Integer, Unit> getActivityCenterItemSpacer() {
        return activityCenterItemSpacer;
    }
}
