/*
 * Switches to Dispatchers.Main and runs HomePageLoadCoroutine there to animate the home pager to
 * index, suspending until it returns.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetHomePageCoroutine(private val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val home = HomePageLoadCoroutine(index)
        withContext(Dispatchers.Main, home)
    }
}
