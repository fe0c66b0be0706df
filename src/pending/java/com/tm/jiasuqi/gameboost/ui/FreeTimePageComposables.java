/*
 * Keeps two composable lambda wrappers: one built from BottomSheetContentLambda for sheet content,
 * and one from FreeTimeSpacerLambda for a lazy-list item. Each is created once during class
 * initialisation through ComposableLambdaKt.composableLambdaInstance with its own fixed key, and
 * each getter only returns the matching static field.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.ModalBottomSheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import core.Unit;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import annotations.NonNull;

/**
 * Cached composable lambdas of the free-time page.
 */
public final class FreeTimePageComposables {
    @NonNull
    public static final FreeTimePageComposables INSTANCE = new FreeTimePageComposables();

    @NonNull
    public static Function4<ColumnScope, ModalBottomSheetState, Composer, Integer, Unit> BOTTOM_SHEET_CONTENT
            = (Function4<ColumnScope, ModalBottomSheetState, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-288730025, false, BottomSheetContentLambda.INSTANCE);

    /**
     * BOTTOM_SHEET_CONTENT is public static and not final, so a reassignment would change what
     * every later call gets.
     */
    @NonNull
    public final Function4<ColumnScope, ModalBottomSheetState, Composer, Integer, Unit> getBottomSheetContent() {
        return BOTTOM_SHEET_CONTENT;
    }

    @NonNull
    public static  Function3<LazyItemScope, Composer, Integer, Unit> SPACER_ITEM
            = (Function3<LazyItemScope, Composer, Integer, Unit>) (Function3) ComposableLambdaKt.composableLambdaInstance(691518860, false, FreeTimeSpacerLambda.INSTANCE);

    /**
     * Same rule as the other getter: it returns the current SPACER_ITEM, initially the wrapper
     * around FreeTimeSpacerLambda.INSTANCE.
     */
    @NonNull
    public final Function3<LazyItemScope, Composer, Integer, Unit> getSpacerItem() {
        return SPACER_ITEM;
    }
}
