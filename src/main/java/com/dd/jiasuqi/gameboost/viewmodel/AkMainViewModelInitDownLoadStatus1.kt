/*
 * Repairs download records left mid-step, likely by an earlier run of the app: it reads every
 * stored record and rewrites the state of any still marked as downloading, zipping or installing.
 * Each changed record is saved back through the download DAO, and when no DAO is available nothing
 * happens.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_CANCEL
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_DOWNLOADING
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_INSTALLING
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_SUCESS
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_ZIPPING
import com.dd.jiasuqi.gameboost.download.GAME_DOWNLOAD_ZIP_FINISH
import com.dd.jiasuqi.gameboost.util.downLoadInfoDao

suspend fun TMMainViewModel.initDownLoadStatus1() {
    val dao = downLoadInfoDao()
    dao?.getAll()?.forEach {
        // The three checks are plain ifs run in order on the same record, so a state written by an
        // earlier check is also tested by the later ones.
        if (it?.downLoadState == GAME_DOWNLOAD_DOWNLOADING) {
            it.downLoadState = GAME_DOWNLOAD_CANCEL
            downLoadInfoDao()?.update(it)
        }
        // A record caught while unzipping is set to the success state, which here ranks before the
        // zipping step.
        if (it?.downLoadState == GAME_DOWNLOAD_ZIPPING) {
            it.downLoadState = GAME_DOWNLOAD_SUCESS
            downLoadInfoDao()?.update(it)
        }
        // A record caught while installing falls back to the zip-finished state.
        if (it?.downLoadState == GAME_DOWNLOAD_INSTALLING) {
            it.downLoadState = GAME_DOWNLOAD_ZIP_FINISH
            downLoadInfoDao()?.update(it)
        }
    }
}
