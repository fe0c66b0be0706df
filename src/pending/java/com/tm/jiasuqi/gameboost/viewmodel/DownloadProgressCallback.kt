/*
 * Listens to a download tied to one visit-control response and logs failures and progress. On
 * success it stores that response's file_url in AppSettings.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import app.download.DownloadListener
import app.user.AppSettings
import util.logMessage
import com.tm.jiasuqi.gameboost.mode.CheckVisitCtrlResp

class DownloadProgressCallback(private val resp: CheckVisitCtrlResp) : DownloadListener() {

    override fun onStart() {

    }

    override fun onFailure(e: Throwable) {
        e.message?.logMessage()
    }

    override fun onSuccess(path: String) {
        "path=$path".logMessage()
        // Written only on success, so a failed download leaves the previously stored URL as it
        // was.
        AppSettings.instance.visitCtrlFileUrl = resp.file_url
    }

    override fun onProgress(progress: Int, total: Long) {
        "progress=$progress".logMessage()
    }

}
