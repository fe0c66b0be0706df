/*
 * Exposes four fixed spacing steps, 10, 20, 30 and 40, as static fields set once in the static
 * block, with getters reached through the single INSTANCE.
 */
package app.sizes;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class Spacing {
    public static final int $stable = 0;

    @NotNull
    public static final Spacing INSTANCE = new Spacing();

    public static final int small;
    public static final int medium;
    public static final int large;
    public static final int xlarge;

    public final int getSmall() {
        return small;
    }

    public final int getLarge() {
        return large;
    }

    public final int getXLarge() {
        return xlarge;
    }

    public final int getMedium() {
        return medium;
    }

    static {
        small = 10;
        medium = 20;
        large = 30;
        xlarge = 40;
    }
}
