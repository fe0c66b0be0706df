/*
 * Downloads an update package, reports its progress and speed through Compose state, and installs
 * it once complete. downloadState holds either a percentage from the listener or one of the
 * 200/300/400 codes, and the two ranges never overlap; it starts at -1 before any call.
 * startSpeedMonitor polls the tm.apk file in filesDir independently of the listener. startUpdate
 * either installs a finished file or starts a new download, and that download's callbacks drive
 * the state and report the result through trackEvent.
 */
package app.boost.viewmodel

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import app.client.BaseGameViewModel
import app.download.DownloadConstants
import app.download.DownloadListener
import app.util.formatFileSize2
import app.util.getVersionCode
import app.util.trackEvent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.tm.jiasuqi.gameboost.App
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

@Stable
class DownloadViewModel : BaseGameViewModel() {
    companion object {
        const val STATE_NONE = 0
        const val STATE_DOWNLOADING = 200
        const val STATE_DONE = 300
        const val STATE_FAILED = 400
        /**
         * Percent values the listener writes into downloadState; they stay below the status codes,
         * so both can share one state.
         */
        val progressRange = 0..100
    }

    val downloadState = androidx.compose.runtime.mutableStateOf(-1)
    var speedText = mutableStateOf("0.0KB/s")
    val phaseState = mutableStateOf(1)

    fun startSpeedMonitor() {
        val fileSize = Ref.LongRef()
        val lastFileSize = Ref.LongRef()
        launch {
            delay(500)
            while (true) {
                fileSize.element = FileUtils.getFileByPath(App.contextHolder.filesDir.absolutePath + "/tm.apk")?.length() ?: 0L
                // Samples every 500 ms, so the size change is doubled to get bytes per second: a
                // 262144-byte gain in one interval is reported as 524288 bytes per second.
                speedText.value ="${formatFileSize2((fileSize.element - lastFileSize.element) * 2, 1024)}/s"
                if (fileSize.element != lastFileSize.element) lastFileSize.element = fileSize.element
                delay(500)
            }
        }
    }

    fun startUpdate(url: String?) {
        // A finished download is installed from filesDir rather than fetched again.
        if (downloadState.value == STATE_DONE) {
            AppUtils.installApp(App.contextHolder.filesDir.absolutePath + "/tm.apk")
            return
        }
        downloadState.value = STATE_DOWNLOADING
        url?.apply {
            DownloadConstants.download(
                url, object : DownloadListener() {
                    override fun onStart() {
                        super.onStart()
                        downloadState.value = STATE_DOWNLOADING
                    }

                    override fun onProgress(progress: Int, total: Long) {
                        super.onProgress(progress, 0)
                        downloadState.value = progress
                    }

                    override fun onSuccess(path: String) {
                        super.onSuccess(path)
                        downloadState.value = STATE_DONE
                        AppUtils.installApp(path)
                        trackEvent(
                            "Update_process", mapOf(
                                "result" to "1",
                                "localversion" to getVersionCode().toString()
                            )
                        )
                    }

                    override fun onFailure(throwable: Throwable) {
                        super.onFailure(throwable)
                        trackEvent(
                            "Update_process", mapOf(
                                "result" to "2",
                                "errorcode" to throwable.message.toString(),
                                "localversion" to getVersionCode().toString()
                            )
                        )
                        downloadState.value = STATE_FAILED
                    }
                }
            )
        }
    }
}
