/*
 * Routes a boost-button launch for a downloaded game to the shared download handler.
 */
package app.ui.accbtn

import app.boost.viewmodel.AccViewModel
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.tm.jiasuqi.gameboost.ui.handleDownloadGame

/** 以下载游戏信息与所选服务器处理游戏 */
fun accBtnLaunchDownload(
    downloadGameInfo: DownLoadGameInfo,
    serverData: ServerData,
    accViewModel: AccViewModel,
){
    // All three arguments pass through unchanged as named arguments, and nothing is checked here
    // first.
    handleDownloadGame(
        downloadGameInfo = downloadGameInfo,
        serverData = serverData,
        accViewModel = accViewModel
    )
}
