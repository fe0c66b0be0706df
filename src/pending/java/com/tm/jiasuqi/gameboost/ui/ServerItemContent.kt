/*
 * Draws one lazy-grid cell by passing servers[index] and its index to ServerItemView.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.tm.jiasuqi.gameboost.mode.ServerData

class ServerItemContent(
    private val servers: List<ServerData.Server>,
    private val data: ServerData?,
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val server = servers[index]
        // data is force-unwrapped here, so it must not be null when any cell draws.
        ServerItemView(server, data!!, index)
    }
}
