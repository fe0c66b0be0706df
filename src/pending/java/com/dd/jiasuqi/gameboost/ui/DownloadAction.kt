package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.db.DownLoadGameInfo
import com.dd.jiasuqi.gameboost.download.DownloadGame
import com.dd.jiasuqi.gameboost.util.downLoadInfoDao
import com.dd.jiasuqi.gameboost.util.toast

/**
 * Shown as a function object so it can be passed straight as an onClick handler.
 */
object DownloadAction : () -> Unit{
    override fun invoke() {
        toast("游戏已经添加到下载列表，请前往查看")
        // The record is built from the game currently shown in the dialog. A missing game_id
        // throws here, before anything is stored.
        val model = DownLoadGameInfo(
            gameId = dialogShowGame?.game_id!!, name = dialogShowGame?.game_name,
            icon = dialogShowGame?.game_icon, percent = -1,
            status = 11,
            url = dialogShowGame?.game_version?.download_url.toString(),
            package_name = dialogShowGame?.game_package.toString(),
            version_code = dialogShowGame?.game_version?.version_number ?: 0
        )

        // The record is inserted only if the DAO is available, but the background download is
        // started either way.
        val dao = downLoadInfoDao()
        dao?.insert(model)
        DownloadGame.downLoadGameBgService(model)
        showGameUpdateDialog.value = false
    }
}
