/*
 * Starts game downloads, keeps each task's DownLoadGameInfo record in the database in step with
 * download callbacks, and cancels or deletes tasks by game id. downLoadGameBgService sends the
 * record to DownLoadGameService, whose coroutine calls downloadGame and then startDownLoadTask,
 * which hands a listener to DownloadUtil.download2. onFinish and onFail drop the task's entry from
 * callList with removeCall. A finish that leaves callList empty stops the running service.
 */
package com.dd.jiasuqi.gameboost.download

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ServiceUtils
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.db.DownLoadGameInfo
import com.dd.jiasuqi.gameboost.mode.CallResponseData
import com.dd.jiasuqi.gameboost.util.addBuriedPointEvent
import com.dd.jiasuqi.gameboost.util.downLoadInfoDao
import com.dd.jiasuqi.gameboost.util.logD

object DownloadGame {
    /**
     * Time of the last database write. It is shared by every task started here, so the 500 ms
     * progress throttle covers writes from all tasks together.
     */
    var currentTime = 0L

    /**
     * Snapshot state list, so Compose readers recompose when entries are removed; entries are
     * matched to tasks by id.
     */
    val callList: SnapshotStateList<CallResponseData> = mutableStateListOf()

    fun downloadGame(data: DownLoadGameInfo, context: Context){
        logD("DownLoadGameInfo=${data}")
        val range = if (data.totalSize == 0L) "bytes=${data.currentSize}-" else "bytes=${data.currentSize}-"
         startDownLoadTask(data,range,context)

    }




    fun downLoadGameBgService(data: DownLoadGameInfo){

        logD("downLoadGameBgService")
        val intent=Intent(App.CONTEXT,DownLoadGameService::class.java)
        // The service reads this back with getSerializableExtra under the same key and casts it to
        // DownLoadGameInfo.
        intent.putExtra("data",data)
        intent.action="start"
        try {
            // Any exception is only logged, and in that case no download starts.
            ContextCompat.startForegroundService(App.CONTEXT, intent)
        } catch (e: Exception) {
        e.message?.let { logD(it) }
        }

    }

    /**
     * The range string s is passed unchanged to download2; context is used only for the finish
     * notification.
     */
    fun startDownLoadTask(info: DownLoadGameInfo, s: String, context:Context=App.CONTEXT) {

        info.downLoadState= GAME_DOWNLOAD_DOWNLOADING
        addBuriedPointEvent("download_game",info.url.toString())
        downLoadInfoDao()?.update(info)
        currentTime=System.currentTimeMillis()
        DownloadUtil.download2(
            info,
            DownloadUtil.getGamePath(info.id,info.url),
            object : DownloadListener() {
                override fun onStart() {
                    logD("onStart")
                    currentTime=System.currentTimeMillis()
                    info.downLoadState= GAME_DOWNLOAD_DOWNLOADING
                    downLoadInfoDao()?.update(info)

                }

                override fun onProgress(progress: Int, downloadProgress: Long) {
                    info.downLoadState= GAME_DOWNLOAD_DOWNLOADING
                    info.downProgress = progress
                    if(info.downProgress<0){
                        info.downProgress=0
                    }
                    info.currentSize=downloadProgress
                    // Writes at most once every 500 ms. With currentTime at 1000, a callback at
                    // 1400 only updates the in-memory record, while one at 1501 writes it and
                    // resets currentTime to 1501.
                    if(System.currentTimeMillis()-currentTime>500){
                        logD("postValue progress id:${info.id} : $progress")
                        downLoadInfoDao()?.update(info)
                        currentTime=System.currentTimeMillis()
                    }

                }



                override fun onFinish(path: String) {
                    info.downLoadState= GAME_DOWNLOAD_SUCESS
                    downLoadInfoDao()?.update(info)
                    logD("path : $path")
                    DownloadUtil.showDownloadNotification(context,"游戏下载完成")
                    removeCall(info)
                    // The close intent is sent only when no tracked call is left, so another
                    // running download keeps the service alive.
                    if(ServiceUtils.isServiceRunning(DownLoadGameService::class.java)&&callList.size==0){
                        val intent=Intent(App.CONTEXT,DownLoadGameService::class.java)
                        intent.action="close"
                        App.CONTEXT.startService(intent)
                    }



                }

                override fun onFail(errorInfo: Throwable) {
                    logD("onFail : ${errorInfo.message}")
                    // Case-sensitive substring checks: a message containing "closed" or "CANCEL"
                    // counts as a cancel, and any other message, or a null one, as a failure.
                    if(errorInfo.message?.contains("closed")==true){
                        info.downLoadState= GAME_DOWNLOAD_CANCEL
                    }else if(errorInfo.message?.contains("CANCEL")==true){
                        info.downLoadState= GAME_DOWNLOAD_CANCEL
                    }else{
                        info.downLoadState= GAME_DOWNLOAD_FAILD
                    }
                    downLoadInfoDao()?.update(info)
                    removeCall(info)
                }

            },
            s
        )

    }


    fun removeCall(info: DownLoadGameInfo){
        try {
            // Keeps the last matching index, so with ids [3, 5, 3] and info.id 3 only index 2 is
            // removed, leaving [3, 5].
            var remove=-1
            callList.forEachIndexed { index, downLoadCall ->
                if(downLoadCall.id==info.id){
                    remove=index
                }
            }
            if(remove!=-1){
                callList.removeAt(remove)
            }
        } catch (e: Exception) {
            e.message?.let { logD(it) }
        }
    }


    /**
     * Cancels the call of every entry whose id matches, but leaves the entries in callList until
     * removeCall runs. Returns false only if iteration or cancel throws.
     */
    fun removeTask(data: DownLoadGameInfo):Boolean{
        return try {
            callList.forEach{
                if(it.id==data.id){
                    it.call.cancel()
                }
            }
            true
        } catch (e: Exception) {
           e.message?.let { logD(it) }
            false
        }
    }

    /**
     * Same as the overload above, matched by a raw game id.
     */
    fun removeTask(id:Int):Boolean{
        return try {
            callList.forEach{
                if(it.id==id){
                    it.call.cancel()
                }
            }
            true
        } catch (e: Exception) {
            e.message?.let { logD(it) }
            false
        }
    }

    /**
     * Stops the game's download and clears it: its calls are cancelled, its package file and
     * unpacked folder deleted and its record removed.
     */
    fun deleteDownload(data: DownLoadGameInfo) {
        removeTask(data)
        FileUtils.delete(DownloadUtil.getGamePath(data.id, data.url))
        FileUtils.delete(DownloadUtil.getUnzipDir(data.id))
        downLoadInfoDao()?.delete(data)
    }
}
