/*
 * Runs game downloads in a started service. A start intent carries a serialized DownLoadGameInfo
 * under "data", which is passed to DownloadGame.downloadGame on an IO coroutine. An intent with
 * action "close" ends the foreground state and stops the service.
 */
package com.dd.jiasuqi.gameboost.download

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.dd.jiasuqi.gameboost.db.DownLoadGameInfo
import com.dd.jiasuqi.gameboost.util.logD

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class DownLoadGameService : Service()  , CoroutineScope by MainScope(){
    override fun onBind(intent: Intent?): IBinder? =
        null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        logD("downloadService onStartCommand")
        intent?.let {
            // DownloadGame sends "close" when the last tracked call finishes while the service is
            // running.
            if(intent.action=="close"){
                stopForeground(true)
                stopSelf()
                return START_REDELIVER_INTENT
            }
            launch(Dispatchers.IO){
                (intent.getSerializableExtra("data") as DownLoadGameInfo?)?.let {
                    DownloadGame.downloadGame(it,this@DownLoadGameService)
                }
                // Runs on the main looper one second after downloadGame returns; the text depends
                // on whether more than one task is counted.
                postDelay(1000){
                    DownloadUtil.showDownloadNotification(this@DownLoadGameService,if(DownloadUtil.DownLoadTaskMoreThanOne())"多个游戏正在下载中..." else "游戏正在下载中...")
                     }
            }

        }
                 return START_REDELIVER_INTENT

    }

}
