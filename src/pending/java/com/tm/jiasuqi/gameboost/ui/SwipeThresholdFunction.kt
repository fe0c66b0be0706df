/*
 * Threshold function for a swipe-to-dismiss row: an end-to-start swipe must cover 75% of the
 * distance between anchors before it counts, any other direction 65%.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.ThresholdConfig

@OptIn(ExperimentalMaterialApi::class)
object SwipeThresholdFunction : (DismissDirection) -> ThresholdConfig {
    override fun invoke(direction: DismissDirection): ThresholdConfig {
        if (direction == DismissDirection.EndToStart) {
            return FractionalThreshold(0.75f)
        }
        return FractionalThreshold(0.65f)
    }
}
