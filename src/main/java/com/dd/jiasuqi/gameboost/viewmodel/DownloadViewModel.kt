/*
 * Runs an in-app update: it downloads an APK, publishes progress and outcome through one Compose
 * state, installs the APK and reports the result as an analytics event. updateApk starts the
 * download, and its listener callbacks write downloadProgressState. Separately, getDownloadSpeed
 * polls the size of tm.apk in the files directory to build a speed string.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.base.BaseGameViewModel
import com.dd.jiasuqi.gameboost.download.DownloadListener
import com.dd.jiasuqi.gameboost.download.downloadFile
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.getFormatFileSize
import com.dd.jiasuqi.gameboost.util.version
import kotlinx.coroutines.delay

@Stable
class DownloadViewModel : BaseGameViewModel() {
    /**
     * Holds -1 before any download, then a listener percentage or a status code; the codes start
     * at 200, so they never overlap 0..100.
     */
    val downloadProgressState: MutableState<Int> = mutableStateOf(-1)

    /**
     * Once the state is success, a later call installs the existing tm.apk instead of downloading
     * again; a null url otherwise does nothing.
     */
    fun updateApk(url: String?) {
        if (downloadProgressState.value == DOWNLOAD_SUCCESS) {
            //安装
            AppUtils.installApp("${App.CONTEXT.filesDir.absolutePath}/tm.apk")
        } else {
            //更新
            url?.let { url ->
                downloadFile(url, object : DownloadListener() {
                    override fun onStart() {
                        super.onStart()
                        downloadProgressState.value = DOWNLOAD_START

                    }

                    override fun onProgress(progress: Int, downloadLength: Long) {
                        super.onProgress(progress, 0L)
                        downloadProgressState.value = progress
                    }

                    override fun onFinish(path: String) {
                        super.onFinish(path)
                        downloadProgressState.value = DOWNLOAD_SUCCESS
                        // Installs from the path the listener reports, whereas the success branch
                        // above uses the fixed tm.apk path.
                        AppUtils.installApp(path)
                        addSensorsEventV2(
                            "Update_process",
                            mapOf<String, String>(
                                "result" to "1",
                                "localversion" to version.toString()
                            )
                        )

                    }

                    // Sets the fail state after reporting, so the next updateApk call downloads
                    // again.
                    override fun onFail(failException: Throwable) {
                        super.onFail(failException)
                        addSensorsEventV2(
                            "Update_process",
                            mapOf<String, String>(
                                "result" to "2","errorcode" to failException.message.toString(),
                                "localversion" to version.toString()
                            )
                        )
                        downloadProgressState.value = DOWNLOAD_FAIL
                    }
                })
            }
        }
    }

    var speedTextStr = mutableStateOf("0.0KB/s")
    /**
     * Polls every 500 ms without end after a first 500 ms wait; each call starts another loop
     * writing the same state.
     */
    fun getDownloadSpeed() {
        launch {
            var nowSize = 0L
            var beforeSize = 0L
            delay(500)
            while (true) {
                // A missing file counts as 0 bytes; growth from 1,000,000 to 1,250,000 bytes in
                // one tick gives 500,000 bytes per second before formatting.
                nowSize = FileUtils.getFileByPath("${App.CONTEXT.filesDir.absolutePath}/tm.apk")?.length()
                    ?: 0
                // sampled every 500 ms, so the difference is doubled to get a per-second rate
                speedTextStr.value = "${getFormatFileSize(((nowSize - beforeSize) * 2), 1024)}/s"
                // When the size is unchanged, the difference is 0, so the text shows a zero rate.
                if (nowSize != beforeSize) {
                    beforeSize = nowSize
                }
                delay(500)
            }
        }
    }

    companion object {
        const val DOWNLOAD_START = 200
        const val DOWNLOAD_SUCCESS = 300
        const val DOWNLOAD_FAIL = 400
        val DOWNLOAD_PROGRESS = (0..100)
    }
}
