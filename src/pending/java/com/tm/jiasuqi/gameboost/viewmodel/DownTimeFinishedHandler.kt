/*
 * Clears the view model's isRefreshing flag when invoked, which ends its refresh state.
 */
package com.tm.jiasuqi.gameboost.viewmodel

internal class DownTimeFinishedHandler(
    private val model: AccViewModel
) {
    operator fun invoke() {
        model.isRefreshing.value = false
    }
}
