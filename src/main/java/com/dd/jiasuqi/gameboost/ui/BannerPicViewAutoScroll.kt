/*
 * Waits three seconds, scrolls the pager one page forward with wraparound, then toggles key.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.delay

suspend fun bannerPicViewAutoScroll(pagerState: PagerState, key: MutableState<Boolean>) {
    delay(3000)
    if (pagerState!!.pageCount > 0) {
        // With pageCount 4, page 3 goes to (3 + 1) % 4 = 0.
        pagerState!!.animateScrollToPage((pagerState!!.currentPage + 1) % pagerState!!.pageCount)
    }
    key.value = !key.value
}
