package app.ad.sdk3;

import androidx.compose.runtime.internal.StabilityInferred;

import ob.l_2;

@StabilityInferred(parameters = 1)
public final class StabilityHolder {
    public static final int $stable = 0;
    @l_2
    public static final StabilityHolder instance = new StabilityHolder();
}
