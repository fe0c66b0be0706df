/*
 * Holds a title, an optional subtitle and icon, and a click action that defaults to doing nothing.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.annotation.Keep

@Keep
data class AboutItemData(
    val title: String,
    val subTitle: String = "",
    val icon: Int? = null,
    val clickAction: () -> Unit = {}
)
