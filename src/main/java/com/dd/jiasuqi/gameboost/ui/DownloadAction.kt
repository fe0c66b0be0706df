/*
 * Function object that, when invoked, turns the game held in dialogShowGame into a
 * DownLoadGameInfo record, stores it through the download DAO, passes it to DownloadGame's
 * background download and sets showGameUpdateDialog to false.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.db.DownLoadGameInfo
import com.dd.jiasuqi.gameboost.download.DownloadGame
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_START
import com.dd.jiasuqi.gameboost.util.downLoadInfoDao
import com.dd.jiasuqi.gameboost.util.toast

object DownloadAction : () -> Unit{
    override fun invoke() {
        // The record is built from the game currently shown in the dialog; without its game_id or
        // download address nothing is added.
        val gameId = dialogShowGame?.game_id ?: return
        val downloadUrl = dialogShowGame?.game_version?.download_url ?: return
        "游戏已经添加到下载列表，请前往查看".toast()
        // A missing package name or version number falls back to an empty string or 0; id and url
        // are already non-null here.
        val model = DownLoadGameInfo(
            id = gameId, gameName = dialogShowGame?.game_name,
            gameIcon = dialogShowGame?.game_icon, downProgress = -1,
            downLoadState = GAME_DOWNLOAD_START,
            url = downloadUrl,
            packageName = dialogShowGame?.game_package ?: "",
            versionCode = dialogShowGame?.game_version?.version_number ?: 0
        )

        val dao = downLoadInfoDao()
        // If downLoadInfoDao() returns null the insert is skipped, yet the download below still
        // starts.
        dao?.insert(model)
        DownloadGame.downLoadGameBgService(model)
        showGameUpdateDialog.value = false
    }
}
