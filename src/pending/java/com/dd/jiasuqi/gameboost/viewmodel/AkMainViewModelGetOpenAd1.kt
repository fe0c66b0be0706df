/*
 * Shows the ad at once through the given callback, without calling the server.
 */
package com.dd.jiasuqi.gameboost.viewmodel

suspend fun AkMainViewModel.getOpenAd1(
    showGmAd: () -> Unit
) {
    showGmAd()
}
