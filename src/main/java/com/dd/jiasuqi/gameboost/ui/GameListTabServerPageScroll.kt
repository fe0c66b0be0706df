/*
 * Logs a "Library_tab_show" event with pagetype "国服" and result "1", then snaps the given pager to
 * page 1 without animation.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
suspend fun gameListTabServerPageScroll(pagerState: PagerState) {
    addSensorsEventV2(
        "Library_tab_show", mapOf(
            "pagetype" to "国服",
            "result" to "1"
        )
    )
    // Page 1 sits between the "热门" page (0) and the "海外" page (2).
    pagerState.scrollToPage(1)
}
