/*
 * Holds an item's title, plus a subtitle and click action that default to empty.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.annotation.Keep

@Keep
data class AboutItemData(
    val title: String,
    val subTitle: String = "",
    val clickAction: () -> Unit = {},
)
