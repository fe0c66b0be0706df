/*
 * Holds two Boolean flags and two Int rule types with no defaults, so every field must be
 * supplied.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class AccFeedBackConfig(val new_user: Boolean,
                             val rule_type: Int,
                             val commented: Boolean,
                             val rule_type_min: Int)
{
}
