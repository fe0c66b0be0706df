/*
 * Suspending wrapper that calls hide on bs and returns once that call completes.
 */
package com.dd.jiasuqi.gameboost.ui

suspend fun hideBottomSheet() {
    bs.hide()
}
