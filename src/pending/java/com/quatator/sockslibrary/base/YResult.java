/*
 * Models an operation outcome as one of two nested final variants, Success and Error, and the
 * private constructor keeps any other subclass from being declared. Neither variant stores its
 * payload, so each variant's equals, hashCode and toString depend only on which variant it is.
 */
package com.quatator.sockslibrary.base;

import androidx.annotation.Keep;

import com.quatator.sockslibrary.ResultText;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Keep
public abstract class YResult<T> {

    private YResult() {
    }

    /**
     * Every Success equals every other Success and hashes to 0, which keeps equals and hashCode
     * consistent, so any two instances are interchangeable as map keys.
     */
    public static final class Success<T> extends YResult<T> {
        protected Success() {
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof YResult.Success)) {
                return false;
            }
            // The payload is not retained, so both sides compare as null
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        @NotNull
        public String toString() {
            return "Success(data=" + null + ')';
        }
    }

    /**
     * Like Success, any two Error instances are equal, share hash code 0 and print the same text.
     */
    public static final class Error extends YResult {
        protected Error() {
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof YResult.Error)) {
                return false;
            }
            // The payload is not retained, so both sides compare as null
            if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 0;
        }

        @Override
        @NotNull
        public String toString() {
            return "Error(exception=" + null + ')';
        }
    }

    @Override
    @NotNull
    public String toString() {
        // Throws NoWhenBranchMatchedException for a receiver that is neither variant, so a new
        // subclass needs a branch here.
        if (!(this instanceof Success) && !(this instanceof Error)) {
            throw new NoWhenBranchMatchedException();
        }
        // Picks the prefix by variant; for example, a Success receiver passes "Success[data=" to
        // ResultText.begin, then appends null and a closing bracket.
        return ResultText.begin((this instanceof Success) ? "Success[data=" : "Error[exception=")
                .append((Object) null)
                .append(']')
                .toString();
    }
}
