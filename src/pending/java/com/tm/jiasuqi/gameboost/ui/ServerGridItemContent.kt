/*
 * Draws one lazy-grid cell by picking the server at the given index and handing it to
 * ServerItemView with the shared ServerData.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.tm.jiasuqi.gameboost.mode.ServerData

class ServerGridItemContent(
    private val list: List<ServerData.Server>,
    private val data: ServerData,
) {

    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The index must be a valid position in list, or the lookup throws.
        val item = list[index]

        ServerItemView(item = item, serverData = data, index = index)
    }
}
