package com.dd.jiasuqi.gameboost.ui.views

import com.dd.jiasuqi.gameboost.db.DownLoadGameInfo
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_SUCESS
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.ui.accListClickUpdate
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records the tracking event before the download step, so a report is sent even when data or info
 * is null.
 */
internal suspend fun reportAndDownloadCoroutine(
    data: ServerData?,
    source: String,
    info: DownLoadGameInfo?,
    vm: AccViewModel,
) {
    addSensorsEventV2(
        "APPGame_Down",
        mapOf(
            "gameid" to data?.game_id.toString(),
            "gameName" to data?.game_name.toString(),
            "source" to source,
            "button" to if (info?.downLoadState == GAME_DOWNLOAD_SUCESS) "安装" else "下载"
        )
    )
    // The download step opens dialogs, so it runs on Main.
    if (data != null) {
        withContext(Dispatchers.Main) {
            accListClickUpdate(info, data, vm)
        }
    }
}
