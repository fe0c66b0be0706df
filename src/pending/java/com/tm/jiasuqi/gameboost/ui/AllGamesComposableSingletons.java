/*
 * Holds one shared composable lambda for each fixed piece of UI content: a pager page renderer and
 * eight spacer renderers. Four of the spacers are 30 dp and meant for grid items; three are 24 dp
 * and one is 20 dp, meant for list items. Each lambda is built once, during class initialization,
 * by wrapping a stateless singleton renderer with ComposableLambdaKt.composableLambdaInstance
 * under its own integer key. Callers read the lambdas through the getters on INSTANCE or straight
 * from the static fields and pass them to pager, grid or list builders. The same object is
 * therefore reused on every recomposition instead of a new lambda being allocated.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.google.accompanist.pager.PagerScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import org.jetbrains.annotations.NotNull;

public final class AllGamesComposableSingletons {

    /**
     * Single instance through which the getters below are reached; it keeps no per-instance state,
     * because every getter reads a static field.
     */
    @NotNull
    public static final AllGamesComposableSingletons INSTANCE = new AllGamesComposableSingletons();

    /**
     * Wraps HorizontalPagerTabLambda under a fixed key with tracking off. The raw Function4 cast
     * comes first because the wrapper's declared type carries no type arguments, so the generic
     * cast is unchecked and holds only because the wrapped renderer has exactly this signature.
     */
    @NotNull
    public static Function4<PagerScope, Integer, Composer, Integer, Unit> pagerTabLambda =
            (Function4<PagerScope, Integer, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-1793078173, false, HorizontalPagerTabLambda.INSTANCE);

    /**
     * The four grid spacer lambdas differ only in their key; each wraps a renderer that emits a 30
     * dp tall Spacer and ignores its LazyGridItemScope.
     */
    @NotNull
    public static Function3<LazyGridItemScope, Composer, Integer, Unit> gridSpacer30Lambda2 =
            (Function3<LazyGridItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1728413081, false, GridSpacer30Lambda2.INSTANCE);

    @NotNull
    public static Function3<LazyGridItemScope, Composer, Integer, Unit> gridSpacer30Lambda3 =
            (Function3<LazyGridItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1534822800, false, GridSpacer30Lambda3.INSTANCE);

    @NotNull
    public static Function3<LazyGridItemScope, Composer, Integer, Unit> gridSpacer30Lambda4 =
            (Function3<LazyGridItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-551020015, false, GridSpacer30Lambda4.INSTANCE);

    @NotNull
    public static Function3<LazyGridItemScope, Composer, Integer, Unit> gridSpacer30Lambda5 =
            (Function3<LazyGridItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1658104466, false, GridSpacer30Lambda5.INSTANCE);

    /**
     * List counterparts that take a LazyItemScope; these three wrap the 24 dp spacer renderers.
     */
    @NotNull
    public static Function3<LazyItemScope, Composer, Integer, Unit> itemSpacer24Lambda6 =
            (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1058337211, false, ItemSpacer24Lambda6.INSTANCE);

    @NotNull
    public static Function3<LazyItemScope, Composer, Integer, Unit> itemSpacer24Lambda7 =
            (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(-182745040, false, ItemSpacer24Lambda7.INSTANCE);

    @NotNull
    public static Function3<LazyItemScope, Composer, Integer, Unit> itemSpacer24Lambda8 =
            (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(117297593, false, ItemSpacer24Lambda8.INSTANCE);

    /**
     * Same shape as the list spacers above, but it wraps the 20 dp renderer.
     */
    @NotNull
    public static Function3<LazyItemScope, Composer, Integer, Unit> itemSpacer20Lambda9 =
            (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(1234909860, false, ItemSpacer20Lambda9.INSTANCE);

    @NotNull
    public final Function4<PagerScope, Integer, Composer, Integer, Unit> getPagerTabLambda() {
        return pagerTabLambda;
    }

    @NotNull
    public final Function3<LazyGridItemScope, Composer, Integer, Unit> getGridSpacer30Lambda2() {
        return gridSpacer30Lambda2;
    }

    @NotNull
    public final Function3<LazyGridItemScope, Composer, Integer, Unit> getGridSpacer30Lambda3() {
        return gridSpacer30Lambda3;
    }

    @NotNull
    public final Function3<LazyGridItemScope, Composer, Integer, Unit> getGridSpacer30Lambda4() {
        return gridSpacer30Lambda4;
    }

    @NotNull
    public final Function3<LazyGridItemScope, Composer, Integer, Unit> getGridSpacer30Lambda5() {
        return gridSpacer30Lambda5;
    }

    @NotNull
    public final Function3<LazyItemScope, Composer, Integer, Unit> getItemSpacer24Lambda6() {
        return itemSpacer24Lambda6;
    }

    @NotNull
    public final Function3<LazyItemScope, Composer, Integer, Unit> getItemSpacer24Lambda7() {
        return itemSpacer24Lambda7;
    }

    @NotNull
    public final Function3<LazyItemScope, Composer, Integer, Unit> getItemSpacer24Lambda8() {
        return itemSpacer24Lambda8;
    }

    @NotNull
    public final Function3<LazyItemScope, Composer, Integer, Unit> getItemSpacer20Lambda9() {
        return itemSpacer20Lambda9;
    }
}
