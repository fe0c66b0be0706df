/*
 * Result holding one nullable pos value, so readers must handle null.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ChoujiangResultData(val pos:Int?)
