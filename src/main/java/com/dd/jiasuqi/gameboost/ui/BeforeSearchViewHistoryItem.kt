/*
 * Draws one search-history grid cell by showing the string at the given index with
 * SearchHistoryItemView.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class BeforeSearchViewHistoryItem(
    private val items: List<String>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        SearchHistoryItemView(text = items[index])
    }
}
