/*
 * Holds a single shared instance whose Compose stability marker is zero, meaning the type is
 * treated as stable.
 */
package app.ad.sdk3;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class StabilityHolder {
    public static final int $stable = 0;
    @NotNull
    public static final StabilityHolder instance = new StabilityHolder();
}
