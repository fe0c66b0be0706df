/*
 * Declares a concrete, final overlay service that adds no members to its superclass.
 */
package com.dd.jiasuqi.gameboost.ui.aim;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class OverlayService extends ComposeOverlayViewService {
    public static final int $stable = 0;
}
