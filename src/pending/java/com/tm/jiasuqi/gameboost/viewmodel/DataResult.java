/*
 * Models the outcome of a data load. Four stateless singletons stand for cancelled, empty, idle
 * and loading, and two value-carrying variants hold an error message and a success downTime
 * string. Callers tell states apart by type. The two carrying variants compare by their single
 * string field, while the singletons keep identity equality. Each subclass reaches the base class
 * through the marker constructor with super(null).
 */
package com.tm.jiasuqi.gameboost.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;

import internal.Intrinsics;
import internal.DefaultConstructorMarker;

import annotations.NotNull;
import annotations.Nullable;

@StabilityInferred(parameters = 1)
public abstract class DataResult {
    public static final int $stable = 0;

    @StabilityInferred(parameters = 1)
    public static final class ResultCancelled extends DataResult {
        public static final int $stable = 0;
        @NotNull
        public static final ResultCancelled INSTANCE = new ResultCancelled();

        public ResultCancelled() {
            super(null);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ResultEmpty extends DataResult {
        public static final int $stable = 0;
        @NotNull
        public static final ResultEmpty INSTANCE = new ResultEmpty();

        public ResultEmpty() {
            super(null);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ResultError extends DataResult {
        public static final int $stable = 0;
        @NotNull
        public final String exception;

        public ResultError(@NotNull String str) {
            super(null);
            Intrinsics.checkNotNullParameter(str, "exception");
            this.exception = str;
        }

        // bit 0 of the mask set: keep the current value
        public static ResultError copy$default(ResultError resultError, String str, int i, Object obj) {
            // Example: copy$default(e, "x", 1, null) ignores "x" and returns a new ResultError
            // with e's message, equal to e but not the same object; with mask 0 the result carries
            // "x".
            if ((i & 1) != 0) {
                str = resultError.exception;
            }
            return resultError.copy(str);
        }

        @NotNull
        public final String component1() {
            return this.exception;
        }

        @NotNull
        public final ResultError copy(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "exception");
            return new ResultError(str);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ResultError)) {
                return false;
            }
            // Two errors are equal exactly when their messages are equal, whichever objects hold
            // them.
            return Intrinsics.areEqual((Object) this.exception, (Object) ((ResultError) obj).exception);
        }

        @NotNull
        public final String getExceptionMessage() {
            return this.exception;
        }

        @Override
        public int hashCode() {
            // Hashes only the message, matching equals, so equal errors share a hash.
            return this.exception.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            // The label reads Error, not ResultError, so logs show the short name.
            return "Error(exception=" + this.exception + ')';
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ResultIdle extends DataResult {
        public static final int $stable = 0;
        @NotNull
        public static final ResultIdle INSTANCE = new ResultIdle();

        public ResultIdle() {
            super(null);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ResultLoading extends DataResult {
        public static final int $stable = 0;
        @NotNull
        public static final ResultLoading INSTANCE = new ResultLoading();

        public ResultLoading() {
            super(null);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class ResultSuccess extends DataResult {
        public static final int $stable = 0;
        @NotNull
        public final String downTime;

        /**
         * downTime is kept exactly as given; no parsing or format check happens here.
         */
        public ResultSuccess(@NotNull String str) {
            super(null);
            Intrinsics.checkNotNullParameter(str, "downTime");
            this.downTime = str;
        }

        // bit 0 of the mask set: keep the current value
        public static ResultSuccess copy$default(ResultSuccess resultSuccess, String str, int i, Object obj) {
            // Same mask rule as ResultError: with bit 0 set, the result carries the current
            // downTime.
            if ((i & 1) != 0) {
                str = resultSuccess.downTime;
            }
            return resultSuccess.copy(str);
        }

        @NotNull
        public final String component1() {
            return this.downTime;
        }

        @NotNull
        public final ResultSuccess copy(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "downTime");
            return new ResultSuccess(str);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ResultSuccess)) {
                return false;
            }
            // Equality and hashCode both rest on downTime alone.
            return Intrinsics.areEqual((Object) this.downTime, (Object) ((ResultSuccess) obj).downTime);
        }

        @NotNull
        public final String getDownTimeValue() {
            return this.downTime;
        }

        @Override
        public int hashCode() {
            return this.downTime.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            // The label reads Success, in the same short style as the Error label of ResultError.
            return "Success(downTime=" + this.downTime + ')';
        }
    }

    public DataResult() {
    }

    /**
     * The marker argument is ignored; this overload exists so that subclasses can call
     * super(null).
     */
    public DataResult(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
