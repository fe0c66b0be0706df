/*
 * Disables the countdown button before the first value is emitted.
 */
package com.dd.jiasuqi.gameboost.viewmodel

internal fun AccViewModel.onDownTimeStart() {
    btnClickable.value = false
}
