/*
 * Renders one lazy grid cell by fetching the server at the index and drawing it with
 * ServerItemView.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.dd.jiasuqi.gameboost.mode.ServerData

private class ServiceItemContentFirst(
    private val items: List<ServerData.Server>,
    private val game: ServerData?
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val item = items[index]
        // The game must be non-null whenever a cell is composed.
        ServerItemView(item, game!!, index)
    }
}
