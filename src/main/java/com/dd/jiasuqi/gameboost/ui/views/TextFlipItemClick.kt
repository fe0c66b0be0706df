/*
 * Forwards the tool item at the pager's current page to gameToolItemClickV2 along with the nav
 * controller.
 */
package com.dd.jiasuqi.gameboost.ui.views

import androidx.navigation.NavHostController
import com.dd.jiasuqi.gameboost.mode.ToolDataV2
import com.dd.jiasuqi.gameboost.util.gameToolItemClickV2
import com.google.accompanist.pager.PagerState

internal class TextFlipItemClick(
    val items: List<ToolDataV2>,
    val pagerState: PagerState,
    val navController: NavHostController
) :
    Function0<Unit> {
    override fun invoke() {
        // items must have an entry for every page index, or this lookup throws.
        val item = items[pagerState.currentPage]
        gameToolItemClickV2(item, navController)
    }
}
