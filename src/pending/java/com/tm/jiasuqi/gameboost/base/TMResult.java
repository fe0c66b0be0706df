/*
 * Represents the outcome of an operation as one of two immutable cases: SuccessResult holds a
 * value of type T that may be null, and ErrorResult holds an Exception that is never null. Each
 * case compares, hashes and prints by its single field. Each case has a copy method and a
 * copy$default helper whose mask chooses between the new argument and the current field. The base
 * toString dispatches on the concrete case and throws NoWhenBranchMatchedException for any other
 * subclass.
 */
package com.tm.jiasuqi.gameboost.base;

import androidx.annotation.Keep;
import androidx.compose.runtime.internal.StabilityInferred;

import g9.DefaultConstructorMarker;
import g9.Intrinsics;

import i8.NoWhenBranchMatchedException;

import ob.NotNull;
import ob.Nullable;

@Keep
@StabilityInferred(parameters = 2)
public abstract class TMResult<T> {
    public static final int $stable = 0;

    /**
     * Both nested cases reach this constructor through the marker constructor below, passing null.
     */
    private TMResult() {}

    @StabilityInferred(parameters = 1)
    public static final class SuccessResult<T> extends TMResult<T> {
        public static final int $stable = 0;

        @Nullable
        public final T value;

        public SuccessResult(@Nullable T data) {
            super(null);
            this.value = data;
        }

        // Bit 0 of mask set: keep the current value instead of the given one
        public static SuccessResult copy$default(SuccessResult result, Object data, int mask, Object marker) {
            if ((mask & 1) != 0) {
                data = result.value;
            }
            return result.copy(data);
        }

        @Nullable
        public final T getValue() {
            return this.value;
        }

        @NotNull
        public final SuccessResult<T> copy(@Nullable T data) {
            return new SuccessResult<>(data);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SuccessResult)) {
                return false;
            }
            // Two successes are equal when their values are equal, including when both values are
            // null; a SuccessResult never equals an ErrorResult.
            return Intrinsics.areEqual(this.value, ((SuccessResult) other).value);
        }

        @Nullable
        public final T getData() {
            return this.value;
        }

        @Override
        public int hashCode() {
            T value = this.value;
            // A null value hashes to 0, which fits equals, where two null-valued successes compare
            // equal.
            if (value == null) {
                return 0;
            }
            return value.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "Success(data=" + this.value + ")";
        }
    }

    /**
     * Ignores its argument and delegates to the private constructor.
     */
    public TMResult(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    @Override
    @NotNull
    public String toString() {
        // Uses square brackets, but each nested case overrides toString with its own parenthesised
        // form, so the two cases shown never reach this code.
        if (this instanceof SuccessResult) {
            return "Success[data=" + ((SuccessResult) this).getData() + "]";
        }
        if (!(this instanceof ErrorResult)) {
            throw new NoWhenBranchMatchedException();
        }
        return "Error[exception=" + ((ErrorResult) this).getException() + "]";
    }

    @StabilityInferred(parameters = 0)
    public static final class ErrorResult extends TMResult {
        public static final int $stable = 8;

        @NotNull
        public final Exception error;

        public ErrorResult(@NotNull Exception exception) {
            super(null);
            // Rejects a null exception at construction, so error is never null afterwards and
            // hashCode can call it without a check.
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.error = exception;
        }

        // Bit 0 of mask set: keep the current exception instead of the given one
        public static ErrorResult copy$default(ErrorResult result, Exception exception, int mask, Object marker) {
            if ((mask & 1) != 0) {
                exception = result.error;
            }
            return result.copy(exception);
        }

        @NotNull
        public final Exception getError() {
            return this.error;
        }

        @NotNull
        public final ErrorResult copy(@NotNull Exception exception) {
            // Runs the same null check as the constructor before any allocation.
            Intrinsics.checkNotNullParameter(exception, "exception");
            return new ErrorResult(exception);
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ErrorResult)) {
                return false;
            }
            return Intrinsics.areEqual(this.error, ((ErrorResult) other).error);
        }

        @NotNull
        public final Exception getException() {
            // Reads the same field as getError.
            return this.error;
        }

        @Override
        public int hashCode() {
            return this.error.hashCode();
        }

        @Override
        @NotNull
        public String toString() {
            return "Error(exception=" + this.error + ")";
        }
    }
}
