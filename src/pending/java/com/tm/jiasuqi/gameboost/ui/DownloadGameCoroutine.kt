/*
 * Packages a download request as a suspend function object: invoking it hands the stored game
 * info, server data and view model straight to downloadGame.
 */
package com.tm.jiasuqi.gameboost.ui

import app.boost.viewmodel.AccViewModel
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo
import com.tm.jiasuqi.gameboost.mode.ServerData
import kotlinx.coroutines.CoroutineScope

class DownloadGameCoroutine(private val info: DownLoadGameInfo, private val data: ServerData, private val viewModel: AccViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        downloadGame(info, data, viewModel)
    }
}
