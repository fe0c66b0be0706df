/*
 * Adapts an indexed lazy-list item call to searchGameListItem, passing the ServerData found at
 * that index.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dd.jiasuqi.gameboost.mode.ServerData

class AfterSearchPageItem(
    private val items: List<ServerData>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        searchGameListItem(items[index], index)
    }
}
