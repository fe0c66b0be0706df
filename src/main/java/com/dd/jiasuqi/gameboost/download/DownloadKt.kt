/*
 * Defines the state codes stored in DownLoadGameInfo.downLoadState, and a wrapper that downloads a
 * URL into a fixed file in the app's files directory.
 */
package com.dd.jiasuqi.gameboost.download

import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.util.logD

/**
 * Codes do not rise with progress: CANCEL is 77, between ZIP_FINISH 66 and INSTALLING 88.
 */
const val GAME_DOWNLOAD_INIT=-1//初始状态
const val GAME_DOWNLOAD_START=11//开始
const val GAME_DOWNLOAD_DOWNLOADING=22//下载中
const val GAME_DOWNLOAD_SUCESS=33//下载完成
const val GAME_DOWNLOAD_ZIPPING=55//解压中
const val GAME_DOWNLOAD_ZIP_FINISH=66//解压完成
const val GAME_DOWNLOAD_INSTALLING=88//安装中
const val GAME_DOWNLOAD_COMPLETE=99//安装完成
const val GAME_DOWNLOAD_CANCEL = 77//取消下载
const val GAME_DOWNLOAD_FAILD=44//下载失败
const val GAME_DOWNLOAD_UPDATE=100//更新状态

fun downloadFile(url: String, listener: DownloadListener) {
    logD("url=${url}")
    // Every call writes to the same tm.apk path under filesDir.
    DownloadUtil.download(url, App.CONTEXT.filesDir.absolutePath+"/tm.apk", object : DownloadListener() {
        override fun onStart() {
            listener.onStart()

        }

        override fun onProgress(progress: Int, downloadProgress: Long) {
            logD("progress=${progress}")
            // Only the percentage is passed on; the byte count is always sent as 0.
            listener.onProgress(progress,0)
        }

        override fun onFinish(path: String) {
            logD("path=${path}")
            listener.onFinish(path)

        }


        override fun onFail(errorInfo: Throwable) {
            errorInfo.message?.let { logD(it) }
            listener.onFail(errorInfo)
        }

    })
}
