package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState

// Read and write helpers for the Compose state cells used by the list view, the game
// list item and the banner picture view.
fun readListViewFloat(state: MutableState<Float>): Float = state.value

/**
 * Called during composition, this read subscribes the caller to later writes of the same state.
 */
fun readItemFlag(state: MutableState<Boolean>): Boolean = state.value

fun readItemLongFirst(state: MutableState<Long>): Long = state.value

fun readItemLongSecond(state: MutableState<Long>): Long = state.value

fun readItemText(state: MutableState<String>): String = state.value

/**
 * Assigning value invalidates the composables that read this state, so they recompose with the new
 * text.
 */
fun writeItemText(state: MutableState<String>, value: String) {
    state.value = value
}

fun readItemNestedText(state: MutableState<String>): String = state.value

fun writeItemNestedText(state: MutableState<String>, value: String) {
    state.value = value
}

fun readBannerFlagFirst(state: MutableState<Boolean>): Boolean = state.value

fun readBannerFlagSecond(state: MutableState<Boolean>): Boolean = state.value
