/*
 * Row content of a swipeable game entry; it only draws GameListItem for the data.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.tm.jiasuqi.gameboost.mode.ServerData

@Composable
fun RowScope.SwipeGameContent(data: ServerData) {
    GameListItem(data)
}
