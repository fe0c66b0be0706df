/*
 * Runs game downloads from a started service. Each start intent either shuts the service down, or
 * resumes the serialized download it carries on an IO coroutine and then posts a foreground
 * notification. Coroutines run in a MainScope that the class delegates to. The notification text
 * depends on DownloadUtil.hasActiveDownloads.
 */
package com.tm.jiasuqi.gameboost.download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.download.DownloadGame
import app.download.DownloadUtil
import app.download.postDelayed3
import app.log.logD
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DownLoadGameService : Service(), CoroutineScope by MainScope() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        logD("downloadService onStartCommand")

        // A null intent skips both branches.
        intent?.let {
            when (it.action) {
                "close" -> {
                    // 关闭服务
                    stopForeground(true)
                    stopSelf()
                }
                else -> launch(Dispatchers.IO) {
                    // 处理下载任务
                    val data = it.getSerializableExtra("data") as DownLoadGameInfo?
                    data?.let {
                        DownloadGame.resumeDownload(data, this@DownLoadGameService)
                    }
                    // This is scheduled even when the "data" extra was missing.
                    postDelayed3(1000) {
                        showDownloadToast(this@DownLoadGameService)
                    }
                }
            }
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent.
        return START_REDELIVER_INTENT
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * 显示下载提示通知
     */
    private fun showDownloadToast(service: DownLoadGameService) {
        // 根据是否有多个下载任务决定通知内容
        val message = if (DownloadUtil.hasActiveDownloads()) {
            "多个游戏正在下载中..."
        } else {
            "游戏正在下载中..."
        }
        DownloadUtil.showForegroundNotification(
            service,
            message
        )
    }
}
