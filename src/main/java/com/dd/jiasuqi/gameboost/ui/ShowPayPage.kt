/*
 * Runs bs.hide(), then scrolls pagerState to page index 2.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.viewmodel.pagerState

suspend fun showPayPage() {
    bs.hide()
    pagerState.scrollToPage(2)
}
