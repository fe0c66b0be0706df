package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel

// Loads the next page once the shown item is close to the end of the list.
internal fun foreignGamesPrefetch(tempList: List<ServerData>, index: Int, viewModel: TMMainViewModel) {
    // With 10 items, only index 9 (the last) gives a difference below 2 and triggers a load.
    if (tempList.size - index < 2) {
        viewModel.getForeignGameList()
    }
}
