/*
 * Runs PagerScrollToPage for the stored page on the main dispatcher, suspending the caller until
 * that scroll returns.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetHomePageScroll(
    private val page: Int
) {

    suspend operator
    fun invoke() = withContext(Dispatchers.Main) {
        PagerScrollToPage(page).invoke()
    }
}
