/*
 * Picks which games list a pager page shows from its index 0 to 3; any other index renders
 * nothing.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope

@Composable
fun PagerScope.AllGamesPage(page: Int) {
    when(page) {
        0 -> { HotGamesList() }

        1 -> { CnGamesList() }

        2 -> { ForeignGamesList() }

        3 -> { BookGamesList() }
    }
}
