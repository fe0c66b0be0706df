package app.ui.accbtn

import app.boost.viewmodel.AccViewModel
import app.util.trackEvent
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo
import com.tm.jiasuqi.gameboost.mode.ServerData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Records the tracking event before the download check, so a report is sent even when data or info
 * is null.
 */
internal suspend fun reportAndDownloadCoroutine(
    data: ServerData?,
    source: String,
    info: DownLoadGameInfo?,
    vm: AccViewModel,
) {
    trackEvent(
        "APPGame_Down",
        mapOf(
            "gameid" to data?.game_id.toString(),
            "gameName" to data?.game_name.toString(),
            "source" to source,
            "button" to if (info?.downLoadState == 33) "安装" else "下载"
        )
    )
    // The check runs on IO; it moves back to Main itself when needed.
    withContext(Dispatchers.IO) {
        downloadCheckCoroutine(info, data, vm)
    }
}
