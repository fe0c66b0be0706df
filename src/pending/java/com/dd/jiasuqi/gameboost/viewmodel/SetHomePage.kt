/*
 * Jumps pagerState to the given page without animation, running the scroll on the main dispatcher.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设置首页切换
 */
suspend fun AkMainViewModel.setHomePage(page: Int) {
    withContext(Dispatchers.Main) {
        pagerState.scrollToPage(page)
    }
}
