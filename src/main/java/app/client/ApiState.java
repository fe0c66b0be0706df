/*
 * Models the states of a request for display: Idle and Loading are shared instances with no data,
 * Success carries a nullable list and Error carries a non-null message. Success and Error act as
 * value types, with equality, hashing, text form and copy all based on their one field.
 */
package app.client;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters=1)
public abstract class ApiState {

    public ApiState() {
    }

    /**
     * Every subclass calls super(null), which selects this overload because it is the only one
     * that takes an argument. The marker is ignored and construction falls through to the
     * no-argument constructor.
     */
    public ApiState(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    @StabilityInferred(parameters=1)
    public static final class Idle
    extends ApiState {
        /**
         * Idle has no fields, so this one instance can stand for every idle state.
         */
        @NotNull
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }

    @StabilityInferred(parameters=0)
    public static final class Success
    extends ApiState {
        @Nullable
        public final List<Object> data;

        public Success(@Nullable List<? extends Object> data) {
            super(null);
            // The unchecked cast only changes the element type view. Null is kept, and the
            // caller's list reference is stored, so later changes to that list show through.
            this.data = (List<Object>) data;
        }

        @Nullable
        public final List<Object> getData() {
            return this.data;
        }

        @Nullable
        public final List<Object> component1() {
            return this.data;
        }

        @NotNull
        public final Success copy(@Nullable List<? extends Object> data) {
            return new Success(data);
        }

        /**
         * Applies defaults by mask: when bit 0 of n is set, data is replaced by this instance's
         * list. For example, n = 1 gives a copy holding the same list. The last parameter is
         * unused.
         */
        public static Success copy$default(Success success, List list, int n, Object object) {
            if ((n & 1) != 0) {
                list = success.data;
            }
            return success.copy(list);
        }

        @NotNull
        public String toString() {
            return "Success(data=" + this.data + ")";
        }

        @Override
        public int hashCode() {
            List<Object> list = this.data;
            // A null list hashes to 0, which keeps hashCode in line with equals, since two Success
            // states with null data are equal.
            if (list == null) {
                return 0;
            }
            return list.hashCode();
        }

        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Success)) {
                return false;
            }
            Success success = (Success)object;
            // Equality rests on the list's own equals, so two Success states with element-wise
            // equal lists are equal even when the lists are distinct objects.
            return Intrinsics.areEqual(this.data, success.data);
        }
    }

    @StabilityInferred(parameters=1)
    public static final class Loading
    extends ApiState {
        @NotNull
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(null);
        }
    }

    @StabilityInferred(parameters=1)
    public static final class Error
    extends ApiState {
        @NotNull
        public final String exception;

        public Error(@NotNull String exception) {
            super(null);
            // A null message is rejected here with an exception, so exception is never null
            // afterwards and hashCode can call it directly.
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        @NotNull
        public final String getException() {
            return this.exception;
        }

        @NotNull
        public final String getMessage() {
            return this.exception;
        }

        @NotNull
        public final Error copy(@NotNull String exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            return new Error(exception);
        }

        /**
         * As with Success, bit 0 of n being set keeps the current message, so n = 1 copies this
         * Error unchanged.
         */
        public static Error copy$default(Error error, String string2, int n, Object object) {
            if ((n & 1) != 0) {
                string2 = error.exception;
            }
            return error.copy(string2);
        }

        @NotNull
        public String toString() {
            return "Error(exception=" + this.exception + ")";
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        public boolean equals(@Nullable Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Error)) {
                return false;
            }
            Error error = (Error)object;
            return Intrinsics.areEqual(this.exception, error.exception);
        }
    }
}
