/*
 * Animates the pager forward by one page from its current page.
 */
package com.tm.jiasuqi.gameboost.ui

import pager.PagerState

class BannerPicScrollJob(

    private val pagerState: PagerState

) {

    suspend operator fun invoke() {

        pagerState.animateScrollToPage(pagerState.currentPage + 1)

    }

}
