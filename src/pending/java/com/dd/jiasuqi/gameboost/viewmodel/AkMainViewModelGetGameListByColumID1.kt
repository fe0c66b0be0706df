/*
 * Loads the next page of games for one column and appends the first returned column to the main
 * view model's list. The page counter moves on only when that page yields games.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.base.AkResult

suspend fun AkMainViewModel.getGameListByColumID1(id: Int) {
    when (val result = userRepository.getGameListByColumID(id, moreListPage)) {
        is AkResult.Success -> {
            val resp = result.data
            if (resp != null) {
                if (resp.isNotEmpty()) {
                    // Only the first element is used, and an empty page leaves the counter
                    // unchanged, so the same page is asked for again next time.
                    if (resp[0].games.isNotEmpty()) {
                        moreGameList.add(resp[0])
                        moreListPage += 1
                    }
                }
            }
        }

        is AkResult.Error -> {
            val msg = result.exception.message
        }
    }
}
