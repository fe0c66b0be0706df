/*
 * Waits three seconds, advances the pager by one page with wrap-around, and then flips changeKey.
 */
package com.dd.jiasuqi.gameboost.ui.views

import androidx.compose.runtime.MutableState
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.delay

internal suspend fun runTextFlipAutoPage(pagerState: PagerState, changeKey: MutableState<Boolean>) {
    delay(3000)
    // This guard keeps the modulo from dividing by zero; with 3 pages, page 2 wraps to (2+1)%3 =
    // 0.
    if (pagerState.pageCount > 0) {
        pagerState.animateScrollToPage(
            (pagerState.currentPage + 1) % (
                    pagerState.pageCount
                    )
        )
    }
    changeKey.value = !changeKey.value
}
