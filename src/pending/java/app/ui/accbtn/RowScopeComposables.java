/*
 * Holds two composable lambdas for RowScope content, built once at class initialization by
 * wrapping the two empty row bodies, each under its own fixed key. The getters return the static
 * fields. Those fields are public and not final, so an assignment elsewhere changes what every
 * later getter call returns.
 */
package app.ui.accbtn;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import core.Unit;

import kotlin.jvm.functions.Function3;

import nullness.NonNull2;

public final class RowScopeComposables {
    @NonNull2
    public static final RowScopeComposables INSTANCE = new RowScopeComposables();

    /**
     * The double cast through raw Function3 gives the wrapper its typed RowScope signature.
     */
    @NonNull2
    public static Function3<RowScope, Composer, Integer, Unit> placeholderLambda = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(262309021, false, RowPlaceholderOne.INSTANCE);
    @NonNull2
    public static Function3<RowScope, Composer, Integer, Unit> secondPlaceholderLambda = (Function3<RowScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(495552601, false, RowPlaceholderTwo.INSTANCE);

    /**
     * Returns the shared instance, not a new wrapper.
     */
    @NonNull2
    public final Function3<RowScope, Composer, Integer, Unit> getPlaceholderLambda() {
        return placeholderLambda;
    }

    @NonNull2
    public final Function3<RowScope, Composer, Integer, Unit> getSecondPlaceholderLambda() {
        return secondPlaceholderLambda;
    }
}
