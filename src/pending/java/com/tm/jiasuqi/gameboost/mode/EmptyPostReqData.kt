/*
 * Carries one string q that defaults to empty when no argument is given.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class EmptyPostReqData(val q:String="")
