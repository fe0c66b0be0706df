/*
 * Supplies the swipe-to-dismiss threshold for each direction as a reusable function object.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

@OptIn(ExperimentalMaterialApi::class)
object DismissThreshold : Function1<DismissDirection, ThresholdConfig> {
    /**
     * An EndToStart swipe must travel 75% of the way between anchors to dismiss, and any other
     * direction 65%.
     */
    override fun invoke(direction: DismissDirection): ThresholdConfig =
        FractionalThreshold(if (direction == DismissDirection.EndToStart) 0.75f else 0.65f)
}
