/*
 * Callback base for downloads with empty defaults, so callers override only the events they need.
 */
package com.dd.jiasuqi.gameboost.download

open class DownloadListener {
    open fun onStart() {

    }

    open fun onProgress(progress: Int, downloadProgress: Long) {

    }

    open fun onFinish(path: String) {

    }

    open fun onFail(errorInfo: Throwable) {

    }
}
