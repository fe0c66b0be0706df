/*
 * Re-enables the countdown button; as an onCompletion action, it also runs when the countdown is
 * cancelled or fails.
 */
package com.dd.jiasuqi.gameboost.viewmodel

internal fun AccViewModel.onDownTimeCompletion() {
    btnClickable.value = true
}
