/*
 * Packages a download record, a server item and a view model into a suspend lambda that runs
 * accListClickUpdate when launched.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.db.DownLoadGameInfo
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import kotlinx.coroutines.CoroutineScope

class AccListClickCoroutine(
    private val info: DownLoadGameInfo,
    private val item: ServerData,
    private val viewModel: AccViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is ignored, and only the three captured values are passed on.
        accListClickUpdate(info, item, viewModel)
    }
}
