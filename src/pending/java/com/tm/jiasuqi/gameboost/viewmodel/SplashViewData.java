/*
 * Lists three splash screen states, idle, loading and ready, each as a stateless singleton
 * subclass compared by identity. @Keep stops code shrinking from removing or renaming the class.
 */
package com.tm.jiasuqi.gameboost.viewmodel;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import internal.DefaultConstructorMarker;

import annotations.NotNull;

@StabilityInferred(parameters = 1)
@Keep
public abstract class SplashViewData {
    public static final int $stable = 0;

    /**
     * Private, so subclasses reach it only through the public marker overload below by calling
     * super(null).
     */
    private SplashViewData() {
    }

    public SplashViewData(DefaultConstructorMarker marker) {
        // The marker is unused and only picks this overload.
        this();
    }

    @StabilityInferred(parameters = 1)
    public static final class SplashIdle extends SplashViewData {
        public static final int $stable = 0;
        @NotNull
        public static final SplashIdle INSTANCE = new SplashIdle();

        public SplashIdle() {
            super(null);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class SplashLoading extends SplashViewData {
        public static final int $stable = 0;
        @NotNull
        public static final SplashLoading INSTANCE = new SplashLoading();

        public SplashLoading() {
            super(null);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class SplashReady extends SplashViewData {
        public static final int $stable = 0;
        @NotNull
        public static final SplashReady INSTANCE = new SplashReady();

        public SplashReady() {
            super(null);
        }
    }
}
