/*
 * Represents a state as one of nine field-less variants, UiStateVariantA through UiStateVariantI,
 * each a final nested subclass of the abstract UiState with its own shared INSTANCE. None
 * overrides equals or hashCode, so equality is object identity: a variant made with new is not
 * equal to its INSTANCE. Constructors are public, so more than one object of a variant can exist.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import intrinsics.DefaultConstructorMarker;

import annotations.NonNull;

@StabilityInferred(parameters = 1)
public abstract class UiState {
    public static final int STABLE = 0;

    public UiState() {}

    /**
     * Ignores its marker argument and runs the no-argument constructor, so passing null has no
     * effect.
     */
    public UiState(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Every variant has the same shape: a static INSTANCE and a constructor that only calls
     * super().
     */
    @StabilityInferred(parameters = 1)
    public static final class UiStateVariantA extends UiState {
        public static final int STABLE = 0;
        /**
         * INSTANCE is created on first use of UiStateVariantA, not when UiState loads, because
         * each nested class initialises separately.
         */
        @NonNull
        public static final UiStateVariantA INSTANCE = new UiStateVariantA();

        public UiStateVariantA() {
            super();
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class UiStateVariantB extends UiState {
        public static final int STABLE = 0;
        @NonNull
        public static final UiStateVariantB INSTANCE = new UiStateVariantB();

        public UiStateVariantB() {
            super();
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class UiStateVariantC extends UiState {
        public static final int STABLE = 0;
        @NonNull
        public static final UiStateVariantC INSTANCE = new UiStateVariantC();

        public UiStateVariantC() {
            super();
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class UiStateVariantD extends UiState {
        public static final int STABLE = 0;
        @NonNull
        public static final UiStateVariantD INSTANCE = new UiStateVariantD();

        public UiStateVariantD() {
            super();
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class UiStateVariantE extends UiState {
        public static final int STABLE = 0;
        @NonNull
        public static final UiStateVariantE INSTANCE = new UiStateVariantE();

        public UiStateVariantE() {
            super();
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class UiStateVariantF extends UiState {
        public static final int STABLE = 0;
        @NonNull
        public static final UiStateVariantF INSTANCE = new UiStateVariantF();

        public UiStateVariantF() {
            super();
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class UiStateVariantG extends UiState {
        public static final int STABLE = 0;
        @NonNull
        public static final UiStateVariantG INSTANCE = new UiStateVariantG();

        public UiStateVariantG() {
            super();
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class UiStateVariantH extends UiState {
        public static final int STABLE = 0;
        @NonNull
        public static final UiStateVariantH INSTANCE = new UiStateVariantH();

        public UiStateVariantH() {
            super();
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class UiStateVariantI extends UiState {
        public static final int STABLE = 0;
        @NonNull
        public static final UiStateVariantI INSTANCE = new UiStateVariantI();

        public UiStateVariantI() {
            super();
        }
    }
}
