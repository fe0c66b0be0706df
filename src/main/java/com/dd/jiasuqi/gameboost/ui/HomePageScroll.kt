/*
 * Snaps the shared package-level pagerState, imported from the viewmodel package, to the given
 * page without animation or analytics.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.viewmodel.pagerState
import com.google.accompanist.pager.ExperimentalPagerApi

@OptIn(ExperimentalPagerApi::class)
suspend fun homePageScroll(page: Int) {
    pagerState.scrollToPage(page)
}
