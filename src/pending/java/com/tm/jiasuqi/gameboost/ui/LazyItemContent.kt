/*
 * Draws one download row: the item at index with the view model's current phase value.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.boost.viewmodel.DownloadViewModel
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo

private class LazyItemContent(
    private val items: List<DownLoadGameInfo?>,
    private val viewModel: DownloadViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The !! throws if the list holds null at this index.
        DownloadListItem(items[index]!!, viewModel.getPhaseState().value)
    }
}
