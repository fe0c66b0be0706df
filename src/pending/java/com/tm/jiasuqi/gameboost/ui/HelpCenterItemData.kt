/*
 * Holds a required icon, a title, and a subtitle that defaults to empty.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.annotation.Keep

@Keep
internal data class HelpCenterItemData(
    val icon: Int,
    val title: String,
    val subTitle: String = ""
)
