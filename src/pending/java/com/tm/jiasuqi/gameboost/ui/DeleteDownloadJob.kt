/*
 * Removes one game's download. It cancels the download, waits 200 ms, then deletes the download
 * directory and the APK file. It then either resets or deletes the stored record, and finally
 * flips checked.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState
import app.download.DownloadGame
import app.download.DownloadUtil
import app.util.downGameInfoDao
import com.blankj.utilcode.util.c0_2
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo
import kotlinx.coroutines.delay

private class DeleteDownloadJob(
    private val info: DownLoadGameInfo,
    private val checked: MutableState<Boolean>,
    private val nowSize: MutableState<Long>,
    private val beforeSize: MutableState<Long>
) {
    suspend operator fun invoke() {
        DownloadGame.cancelDownload(info.id)
        delay(200L)
        c0_2.delete(c0_2.A(DownloadUtil.getGameDownloadDir(info.id)))
        c0_2.delete(DownloadUtil.getApkPath(info.id, info.url))
        // An installed package keeps its record but resets it to state -1 with zero size and
        // progress, and zeroes both size states; otherwise the record is deleted. Either dao call
        // is skipped when downGameInfoDao is null.
        if (isAnyPackageInstalled(info.packageName)) {
            info.downLoadState = -1
            info.currentSize = 0
            info.downProgress = 0
            downGameInfoDao?.update(info)
            nowSize.value = 0L
            beforeSize.value = 0L
        } else {
            downGameInfoDao?.delete(info)
        }
        // Toggling rather than assigning makes every run change the value.
        checked.value = !checked.value
    }
}
