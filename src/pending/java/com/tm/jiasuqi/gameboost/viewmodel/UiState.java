/*
 * Describes what a screen shows: nothing, a loading state, or an error with its message. UiEmpty
 * and UiLoading are stateless singletons. UiError carries one string and compares, hashes and
 * copies by that string. Subclasses call the marker constructor with super(null), which delegates
 * to the no-arg one.
 */
package com.tm.jiasuqi.gameboost.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;

import internal.Intrinsics;
import internal.DefaultConstructorMarker;

import annotations.NotNull;
import annotations.Nullable;

@StabilityInferred(parameters = 1)
public abstract class UiState {
    public static final int $stable = 0;

    @StabilityInferred(parameters = 1)
    public static final class UiEmpty extends UiState {
        public static final int $stable = 0;
        @NotNull
        public static final UiEmpty INSTANCE = new UiEmpty();

        public UiEmpty() {
            super(null);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class UiError extends UiState {
        public static final int $stable = 0;
        @NotNull
        public final String exception;

        /**
         * The message is stored as given and is exposed by both component1 and
         * getExceptionMessage.
         */
        public UiError(@NotNull String str) {
            super(null);
            Intrinsics.checkNotNullParameter(str, "exception");
            this.exception = str;
        }

        // bit 0 of the mask set: keep the current value
        public static UiError copy$default(UiError uiError, String str, int i, Object obj) {
            // Example: copy$default(u, "y", 1, null) keeps u's message and drops "y"; with mask 0
            // the result carries "y".
            if ((i & 1) != 0) {
                str = uiError.exception;
            }
            return uiError.copy(str);
        }

        @NotNull
        public final String component1() {
            return this.exception;
        }

        @NotNull
        public final UiError copy(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "exception");
            return new UiError(str);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UiError)) {
                return false;
            }
            // Messages decide equality; two UiError objects with the same text are equal.
            return Intrinsics.areEqual((Object) this.exception, (Object) ((UiError) obj).exception);
        }

        @NotNull
        public final String getExceptionMessage() {
            return this.exception;
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            // Prints as Error(exception=...), the same text ResultError produces for an equal
            // message, so log lines alone do not tell the two apart.
            return "Error(exception=" + this.exception + ')';
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class UiLoading extends UiState {
        public static final int $stable = 0;
        @NotNull
        public static final UiLoading INSTANCE = new UiLoading();

        public UiLoading() {
            super(null);
        }
    }

    public UiState() {
    }

    /**
     * super(null) in each subclass lands here; the marker is unused.
     */
    public UiState(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
