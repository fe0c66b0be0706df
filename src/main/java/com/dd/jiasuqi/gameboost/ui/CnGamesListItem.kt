/*
 * Renders one row of a lazy list by drawing items[index] through HotGameListItem2 with the value
 * 2. It then runs cnGamesPrefetch against tempList, which may load more games.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel

internal class CnGamesListItem(
    private val items: List<ServerData>,
    private val tempList: List<ServerData>,
    private val viewModel: TMMainViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item: ServerData = items[index]
        HotGameListItem2(item, index, 2)
        // Keyed on tempList.size, so the effect reruns when the list grows; for example, size 10
        // with index 9 gives 1 < 2 and triggers loading.
        LaunchedEffect(tempList.size) {
            cnGamesPrefetch(tempList, index, viewModel)
        }
    }
}
