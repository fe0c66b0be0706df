/*
 * Draws one hot-search grid cell by handing the ServerData at the given index to HotSearchList; an
 * index outside items throws.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dd.jiasuqi.gameboost.mode.ServerData

class BeforeSearchViewIndexedHotItem(
    private val items: List<ServerData>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        HotSearchList(item = items[index])
    }
}
