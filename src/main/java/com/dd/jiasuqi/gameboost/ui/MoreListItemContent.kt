/*
 * Draws moreListItem for the game at the given index. The scope argument is never used, and an
 * index outside the list throws.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.dd.jiasuqi.gameboost.mode.ServerData

class MoreListItemContent(private val items: List<ServerData>) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        moreListItem(item = items[index])
    }
}
