/*
 * Animates the top-level homePagerState to page index; SetHomePageCoroutine runs it on
 * Dispatchers.Main.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.CoroutineScope

class HomePageLoadCoroutine(private val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        homePagerState.animateScrollToPage(index)
    }
}
