/*
 * Row content for a swipeable item that renders AccGameListItem for the captured item inside the
 * RowScope.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.dd.jiasuqi.gameboost.mode.ServerData

class SwipeItemContent(private val item: ServerData) {
    @Composable
    operator fun RowScope.invoke() {
        AccGameListItem(item)
    }
}
