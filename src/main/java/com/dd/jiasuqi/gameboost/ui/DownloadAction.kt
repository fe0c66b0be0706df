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
        "游戏已经添加到下载列表，请前往查看".toast()
        // The record is built from the game currently shown in the dialog. A missing game_id
        // throws here, before anything is stored.
        val model = DownLoadGameInfo(
            id = dialogShowGame?.game_id!!, gameName = dialogShowGame?.game_name,
            gameIcon = dialogShowGame?.game_icon, downProgress = -1,
            downLoadState = 11,
            url = dialogShowGame?.game_version?.download_url.toString(),
            packageName = dialogShowGame?.game_package.toString(),
            versionCode = dialogShowGame?.game_version?.version_number ?: 0
        )

        // The record is inserted only if the DAO is available, but the background download is
        // started either way.
        val dao = downLoadInfoDao()
        dao?.insert(model)
        DownloadGame.downLoadGameBgService(model)
        showGameUpdateDialog.value = false
    }
}
