/*
 * Models a state as one of three variants, each a final nested subclass with a shared INSTANCE and
 * no fields. None overrides equals, so two PanelState values are equal only when they are the same
 * object. A variant built with new is therefore not equal to its INSTANCE.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import intrinsics.DefaultConstructorMarker;

import annotations.NonNull;

@StabilityInferred(parameters = 1)
public abstract class PanelState {
    public static final int STABLE = 0;

    public PanelState() {}

    /**
     * Only delegates to the no-argument constructor; the marker argument is never read and may be
     * null.
     */
    public PanelState(DefaultConstructorMarker marker) {
        this();
    }

    @StabilityInferred(parameters = 1)
    public static final class PanelStateVariantA extends PanelState {
        public static final int STABLE = 0;
        @NonNull
        public static final PanelStateVariantA INSTANCE = new PanelStateVariantA();

        public PanelStateVariantA() {
            super();
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class PanelStateVariantB extends PanelState {
        public static final int STABLE = 0;
        @NonNull
        public static final PanelStateVariantB INSTANCE = new PanelStateVariantB();

        public PanelStateVariantB() {
            super();
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class PanelStateVariantC extends PanelState {
        public static final int STABLE = 0;
        @NonNull
        public static final PanelStateVariantC INSTANCE = new PanelStateVariantC();

        public PanelStateVariantC() {
            super();
        }
    }
}
