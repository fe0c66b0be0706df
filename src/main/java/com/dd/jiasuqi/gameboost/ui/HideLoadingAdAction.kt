/*
 * Sets the showLoadingAdData value to false when invoked, hiding the loading ad.
 */
package com.dd.jiasuqi.gameboost.ui

object HideLoadingAdAction : () -> Unit {
    override fun invoke() {
        showLoadingAdData.value = false
    }
}
