/*
 * Flips the given flag and copies the new value into UserInfo.chooseDoNotShowNextWatchTips, so
 * both hold the same value after each tap.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState
import com.dd.jiasuqi.gameboost.user.UserInfo

class ToggleNextWatchTips(private val showNextWatchTips: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showNextWatchTips.value = !showNextWatchTips.value
        UserInfo.chooseDoNotShowNextWatchTips = showNextWatchTips.value
    }
}
