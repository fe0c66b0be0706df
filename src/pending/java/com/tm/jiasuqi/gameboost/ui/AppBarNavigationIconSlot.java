/*
 * Wraps the empty AppBarNavigationIconLambda body with composableLambdaInstance and keeps it in a
 * static field. Callers read the field through the getter, so they all share one lambda instance
 * until the field is reassigned.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

/**
 * 应用栏导航图标插槽。
 */
public final class AppBarNavigationIconSlot {
    /**
     * Not final: assigning it replaces the lambda that every later getAppBarNavigationIcon call
     * returns.
     */
    @NotNull
    public static Function3<RowScope, Composer, Integer, Unit> appBarNavigationIcon = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1387866943, false, AppBarNavigationIconLambda.INSTANCE);
    @NotNull
    public static final AppBarNavigationIconSlot INSTANCE = new AppBarNavigationIconSlot();

    /**
     * 返回导航图标槽位的 Composable 实现。
     * @return 可在 RowScope 内渲染的 Composable
     */
    @NotNull
    public final Function3<RowScope, Composer, Integer, Unit> getAppBarNavigationIcon() {
        return appBarNavigationIcon;
    }
}
