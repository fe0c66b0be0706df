/*
 * Reads every saved download record and rewrites transient states: downloading becomes cancel,
 * zipping becomes success and installing becomes zip finish. Each changed record is written back
 * through the DAO.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_CANCEL
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_DOWNLOADING
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_INSTALLING
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_SUCESS
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_ZIPPING
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_ZIP_FINISH
import com.dd.jiasuqi.gameboost.util.downLoadInfoDao
import com.dd.jiasuqi.gameboost.util.logD

internal suspend fun resetDownLoadStatuses() {
    // 修改下载的状态
    logD("本地安装了应用: 按钮初始化下载状态")
    // If downLoadInfoDao returns null, nothing happens. Each update calls downLoadInfoDao again
    // rather than using this receiver.
    downLoadInfoDao()?.apply {
        getAll()?.forEach { item ->
            if (item?.downLoadState == GAME_DOWNLOAD_DOWNLOADING) {
                item.downLoadState = GAME_DOWNLOAD_CANCEL
                downLoadInfoDao()?.update(item)
            }
            // These are separate ifs, not else-ifs, so a state set by an earlier check is tested
            // again by the later ones.
            if (item?.downLoadState == GAME_DOWNLOAD_ZIPPING) {
                item.downLoadState = GAME_DOWNLOAD_SUCESS
                downLoadInfoDao()?.update(item)
            }
            if (item?.downLoadState == GAME_DOWNLOAD_INSTALLING) {
                item.downLoadState = GAME_DOWNLOAD_ZIP_FINISH
                downLoadInfoDao()?.update(item)
            }
        }
    }
}
