/*
 * Cancels every download in the list whose state counts as cancelable, skipping a null list and
 * null entries. When p0_2.S() is false and p0_2.N() is true and at least one entry qualifies,
 * nothing is cancelled yet: the cancellation is handed to setConfirmAction and showConfirmDialog
 * is raised instead.
 */
package com.tm.jiasuqi.gameboost.ui

import app.download.DownloadUtil
import com.blankj.utilcode.util.p0_2
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo

private class BatchCancelDownloads(private val list: List<DownLoadGameInfo?>?) {
    suspend operator fun invoke() {
        if (!p0_2.S() && p0_2.N()) {
            // Returning here leaves the cancellation to the confirm action, so nothing is
            // cancelled unless that action runs later.
            if (list?.any { isCancelState(it?.downLoadState) } == true) {
                setConfirmAction { cancelDownloads(list) }
                showConfirmDialog.value = true
                return
            }
        }
        list?.forEach { info ->
            if (info != null && isCancelState(info.downLoadState)) {
                DownloadUtil.cancelGameById(info.id)
            }
        }
    }

    companion object {
        private fun cancelDownloads(list: List<DownLoadGameInfo?>) {
            list.forEach { info ->
                if (info != null && isCancelState(info.downLoadState)) {
                    DownloadUtil.cancelGameById(info.id)
                }
            }
        }

        /**
         * Only -1, 44 and 77 qualify; a null state falls to else and is never cancelled.
         */
        private fun isCancelState(state: Int?): Boolean = when (state) {
            -1, 44, 77 -> true
            else -> false
        }
    }
}
