/*
 * Models connection status as a closed set of subclasses. Connected, Idle and Running are
 * stateless singletons reached through INSTANCE. Loading carries a float progress and has value
 * equality, hashing and a copy helper.
 */
package app.acc;

import androidx.compose.runtime.internal.StabilityInferred;

import g9.w_2;

import ob.l_2;
import ob.m_2;

@StabilityInferred(parameters = 1)
public abstract class ConnectState {
    public static final int stable = 0;

    @StabilityInferred(parameters = 1)
    public static final class Connected extends ConnectState {
        public static final int stable12 = 0;
        @l_2
        public static final Connected INSTANCE = new Connected();

        public Connected() {
            super((w_2) null);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Idle extends ConnectState {
        public static final int stable13 = 0;
        @l_2
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super((w_2) null);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Running extends ConnectState {
        public static final int stable15 = 0;
        @l_2
        public static final Running INSTANCE = new Running();

        public Running() {
            super((w_2) null);
        }
    }

    @StabilityInferred(parameters = 1)
    public static final class Loading extends ConnectState {
        public static final int stable14 = 0;
        /**
         * Stored exactly as given: no range is checked, so values outside any expected interval
         * pass through unchanged.
         */
        public final float progress;

        public Loading(float f) {
            super((w_2) null);
            this.progress = f;
        }

        /**
         * component1 and getProgressValue both return this same field.
         */
        public final float component1() {
            return this.progress;
        }

        @l_2
        public final Loading copy(float f) {
            return new Loading(f);
        }

        @Override
        public boolean equals(@m_2 Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Loading)) {
                return false;
            }
            // Float.compare, rather than ==, makes NaN equal to NaN and treats 0.0f and -0.0f as
            // different, which keeps equals consistent with Float.hashCode.
            return Float.compare(this.progress, ((Loading) obj).progress) == 0;
        }

        @Override
        public int hashCode() {
            return Float.hashCode(this.progress);
        }

        @Override
        @l_2
        public String toString() {
            return "Loading(progress=" + this.progress + ')';
        }

        public final float getProgressValue() {
            return this.progress;
        }

        // Bit 0 of the mask means "keep the current progress".
        public static Loading copy$default(Loading loading, float f, int i, Object obj) {
            // For example, copy$default(l, 0.9f, 1, null) on a Loading with progress 0.4f returns
            // Loading(0.4f), while a mask of 0 returns Loading(0.9f).
            if ((i & 1) != 0) {
                f = loading.progress;
            }
            return loading.copy(f);
        }
    }

    public ConnectState() {
    }

    // Marker constructor used by the subclasses.
    public ConnectState(w_2 defaultConstructorMarker) {
        // The marker argument is ignored; the call only runs the no-argument constructor.
        this();
    }
}
