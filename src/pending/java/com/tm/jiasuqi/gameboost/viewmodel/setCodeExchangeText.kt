/*
 * Sets this string state to the text, or to an empty string for null.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import androidx.compose.runtime.MutableState

fun MutableState<String>.setCodeExchangeText(it: String?) {
    this.value = it ?: ""
}
