/*
 * Download callbacks for a file tied to a CheckVisitCtrlResp. Progress is only logged, and a
 * finished download records the response's file_url with the download store rather than the local
 * path it reports.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.mode.CheckVisitCtrlResp
import com.tm.jiasuqi.gameboost.util.logDebug
import g8.DownloadListener
import n8.DownloadStore

class FileDownloadListener(
    private val resp: CheckVisitCtrlResp
) : DownloadListener() {
    override fun onDownloaded(path: String) {
        "path=$path".logDebug()
        DownloadStore.instance.saveFile(resp.file_url)
    }

    /**
     * Logs only when the throwable has a message; an error without one passes silently.
     */
    override fun onError(e: Throwable) {
        e.message?.logDebug()
    }

    override fun onProgress(progress: Int, download: Long) {
        "progress=$progress".logDebug()
    }

    override fun onComplete() {}
}
