/*
 * Scrolls the state returned by pagerState() to the page fixed at construction.
 */
package com.tm.jiasuqi.gameboost.viewmodel

class PagerScrollToPage(private val page: Int) {

    suspend operator
    fun invoke() {
        val state = pagerState()
        state.scrollToPage(page)
    }

}
