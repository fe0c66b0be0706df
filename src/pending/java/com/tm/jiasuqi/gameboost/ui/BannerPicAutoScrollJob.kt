/*
 * Polls the pager every 100 ms without end, and when it rests on an end page it launches a jump
 * onto the opposite real page and passes the negation of readAutoFlag to writeAutoFlag. The loop
 * stops only when the calling coroutine is cancelled.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState
import com.tm.jiasuqi.gameboost.mode.GetActivityData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pager.PagerState

class BannerPicAutoScrollJob(

    private val pagerState: PagerState,

    private val scope: CoroutineScope,

    private val bannerList: List<GetActivityData.Data>,

    private val autoFlag: MutableState<Boolean>

) {

    suspend operator fun invoke() {

        // Pages 0 and bannerList.size + 1 sit outside the real banners; jump back onto a real page
        while (true) {

            if (pagerState.currentPage == 0) {

                scope.launch {

                    // With 3 banners, page 0 moves to page 3 and page 4 moves to page 1.
                    pagerState.scrollToPage(bannerList.size)

                }

                writeAutoFlag(autoFlag, !readAutoFlag(autoFlag))

            } else if (pagerState.currentPage == bannerList.size + 1) {

                scope.launch {

                    pagerState.scrollToPage(1)

                }

                writeAutoFlag(autoFlag, !readAutoFlag(autoFlag))

            }

            // Without this pause, the loop would spin without ever suspending.
            delay(100L)

        }

    }

}
