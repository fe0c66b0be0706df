/*
 * Holds a single integer State value; @Keep stops shrinkers from renaming the property.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class EventReportData(val State: Int)
