/*
 * Holds one help-center row: icon resource, title, optional subtitle.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.annotation.Keep

@Keep
internal data class HelpCenterItemData(
    val icon: Int,
    val title: String,
    val subTitle: String = "",
)
