/*
 * Queues analytics event records delivered by start intents into a bounded channel and uploads
 * them one at a time from a coroutine on the IO dispatcher. onCreate starts the upload loop and
 * onStartCommand feeds it. Each record is wrapped with app and device details and sent through the
 * repository, and a failed record is put back on the queue. The failure and pending counters are
 * shared by both paths. When the queue stays empty across the idle checks, the channel is
 * cancelled and the service stops itself.
 */
package com.tm.jiasuqi.gameboost.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import app.user.AppSettings
import app.user.UserRepository

import util.getAndroidId
import util.getBrand
import util.getModel
import util.getOsRelease
import util.getVersionName
import util.log

import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.db.DadianData
import com.tm.jiasuqi.gameboost.mode.DadianReq

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

import kotlin.coroutines.CoroutineContext

class UploadBPService : Service(), CoroutineScope {

    private val scope = MainScope()
    /**
     * Holds up to 500 records; send suspends while it is full, so callers wait rather than drop
     * records.
     */
    private val dataQueue = Channel<DadianData>(500)
    /**
     * Counts consecutive upload failures; it is reset on success, after a back-off and on every
     * start command.
     */
    private var failCount = 0
    /**
     * Counts records enqueued by start commands minus successful uploads; a re-queued failure
     * leaves it unchanged.
     */
    private var pendingCount = 0
    private val api by lazy { UserRepository() }


    /**
     * Ties launched coroutines to the MainScope, so cancelling it in onDestroy also cancels the
     * upload loop and any pending sends.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    @ExperimentalCoroutinesApi
    override fun onCreate() {
        super.onCreate()
        pendingCount = 0
        // The loop runs off the main thread and waits 100 ms before its first empty check, so a
        // record from the first start command can be enqueued in time.
        launch(Dispatchers.IO) {
            uploadTasks()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Clearing the streak here means failures from before this command do not push the loop
        // into the back-off.
        failCount = 0
        // The record comes as a Serializable extra named data; an intent without it is ignored,
        // and the cast fails for any other type.
        launch {
            (intent?.getSerializableExtra("data"))?.let { data ->
                pendingCount++
                sendData(data as DadianData)
            }
        }
        // Asks the system to restart the service and redeliver the last intent if the process is
        // killed before the service stops.
        return START_REDELIVER_INTENT
    }

    @ExperimentalCoroutinesApi
    private suspend fun uploadTasks() {
        delay(100L)
        while (true) {
            // An empty queue hands control to waitingToStop, which either stops the service or
            // calls this loop again; this call then ends.
            if(dataQueue.isEmpty){
                waitingToStop()
                break
            }
            // Back off for 5 seconds while too many uploads have failed in a row
            if (failCount >= 3){
                // With more than 500 records counted as pending, the service asks to stop;
                // otherwise it only waits and retries with a cleared streak.
                if(pendingCount > 500)
                    stopSelf()
                delay(5000)
                failCount = 0
                continue
            }
            val reqData: DadianData = dataQueue.receive()
            try {
                try {
                    log("reqData.ex1 ${reqData.ex1}")
                    // A blank type is filled in from the action prefix by getType.
                    val data = DadianReq(
                        context = DadianReq.Context(
                            action = reqData.action,
                            ex1 = reqData.ex1,
                            ex2 = reqData.ex2,
                            ex3 = reqData.ex3
                        ),
                        public = DadianReq.Public(
                            getVersionName(),
                            getBrand(),
                            App.channel,
                            getAndroidId(),
                            getModel(),
                            "android",
                            getOsRelease().toString(),
                            AppSettings.instance.userId2
                        ),
                        type = reqData.type.ifEmpty { getType(reqData.action) }
                    )
                    // Only success decrements pendingCount. An error result or a thrown exception
                    // increments failCount and re-queues the same record on a separate coroutine,
                    // so a full channel does not block this loop.
                    when(val result = api.reportDadian(data)) {
                        is TMResult.SuccessResult -> {
                            failCount = 0
                            pendingCount--
                        }
                        is TMResult.ErrorResult -> {
                            log("上传埋点${reqData.action}失败，次数：$failCount")
                            failCount++
                            launch {
                                sendData(reqData)
                            }
                        }
                        else -> {}
                    }
                }catch (e: Exception){
                    failCount++
                    launch {
                        sendData(reqData)
                    }
                }
            } finally {
                // Keeps requests at least 300 ms apart, whether the upload succeeded, failed or
                // threw.
                delay(300L)
            }
        }
    }

    // Derives the report category from the action's prefix
    private fun getType(action: String) = when {
        // Branches are tried in order and the first matching prefix wins; for example,
        // game_setting_x gives boost, and an action matching none gives MIUI if it contains that
        // text, else default.
        action.startsWith("app_") || action.startsWith("new_") -> "app_info"
        action.startsWith("protocol_") -> "protocol"
        action.startsWith("update_") -> "update"
        action.startsWith("lead_") -> "leaderboard"
        action.startsWith("main_") -> "main"
        action.startsWith("login_") || action.startsWith("oneclick_") -> "login"
        action.startsWith("boost_") || action.startsWith("game_setting") -> "boost"
        action.startsWith("mine_") -> "mine"
        action.startsWith("message_") -> "message"
        action.startsWith("help_") -> "help"
        action.startsWith("store_") -> "store"
        action.startsWith("feedback_") -> "feedback"
        action.startsWith("boost_games_setting_") -> "boost_games_setting"
        action.startsWith("gameinfo_") -> "gameinfo"
        action.startsWith("apply_") -> "apply"
        action.startsWith("internetprompt_") -> "internetprompt"
        action.startsWith("downloadprompt_") -> "downloadprompt"
        action.startsWith("boostprompt_") -> "boostprompt"
        action.startsWith("downloadlist_") -> "downloadlist"
        action.startsWith("download_") -> "download"
        action.startsWith("install_") -> "install"
        action.startsWith("start_") -> "start"
        action.startsWith("speedlist_") -> "speedlist"
        action.startsWith("localgame_") -> "localgame"
        action.startsWith("speedlist_") -> "speedlist"
        action.startsWith("setting_") -> "setting"
        action.startsWith("package_") -> "package"
        action.startsWith("realname_") -> "realname"
        action.startsWith("stopboost_") -> "stopboost"
        action.startsWith("game_banner_") -> "boost"
        action.startsWith("millionquiz_") -> "millionquiz"
        else -> if (action.contains("MIUI")) "MIUI" else "default"
    }

    fun validateData(data: DadianData) {
    }

    private suspend fun sendData(data: DadianData) {
        dataQueue.send(data)
    }

    @ExperimentalCoroutinesApi
    private suspend fun waitingToStop() {
        log("等待...${dataQueue.isEmpty}")
        // The queue is checked twice, after 10 s and again 5 s later; a record arriving in either
        // window starts uploadTasks again from here.
        delay(10000L)

        if(dataQueue.isEmpty) {
            delay(5000L)
            if (dataQueue.isEmpty) {
                dataQueue.cancel()
                stopSelf()
            }else{
                uploadTasks()
            }
        }else{
            uploadTasks()
        }
    }

}
