/*
 * Queues analytics event records that arrive in start intents into a bounded channel and uploads
 * them one at a time from a coroutine on the IO dispatcher. Each request combines the record's
 * fields with app and device info and a type taken from the action prefix. onStartCommand puts
 * each record on the channel and clears the failure streak, and onCreate starts the loop that
 * drains it. The loop re-queues failed records and pauses after three failures in a row. Once the
 * channel stays empty through a further 10 s and 5 s wait, it cancels the channel and stops the
 * service.
 */
package com.dd.jiasuqi.gameboost.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.compose.runtime.internal.StabilityInferred

import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.db.DadianData
import com.dd.jiasuqi.gameboost.mode.DadianReq
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.androidId
import com.dd.jiasuqi.gameboost.util.deviceBrand
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.systemModel
import com.dd.jiasuqi.gameboost.util.systemVersion
import com.dd.jiasuqi.gameboost.util.versionName
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

@StabilityInferred(parameters = 0)
public class UploadBPService : Service(), CoroutineScope by MainScope() {

    /**
     * Holds up to 500 records; a send on a full channel suspends until the loop takes an item,
     * rather than dropping the record.
     */
    private val upLoadChannel = Channel<DadianData>(500)
    private var retryTime = 0
    /**
     * Goes up for each record accepted from an intent and down for each successful upload;
     * re-queued failures leave it unchanged, so it counts records still outstanding.
     */
    private var count = 0

    val homeRepository: UserRepository by lazy {
        UserRepository()
    }

    @ExperimentalCoroutinesApi
    override fun onCreate() {
        super.onCreate()
        count = 0
        // The scope comes from MainScope, so onDestroy's cancel() also ends this loop.
        launch(Dispatchers.IO) {
            uploadTasks()
        }
    }
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId)
        super.onStartCommand(intent, flags, startId)
        // Clearing the streak lets the loop skip the 5 s pause on its next check.
        retryTime = 0
        // Sending in a coroutine keeps onStartCommand from blocking when the channel is full.
        launch {
            val data = intent?.getSerializableExtra("data") as DadianData?
            if (data != null) {
                count++
                addUploadTask(data)
            }
        }
        // If the process is killed, the system restarts the service and delivers the last intent
        // again.
        return START_REDELIVER_INTENT
    }

    private suspend fun addUploadTask(data: DadianData) {
        upLoadChannel.send(data)
    }

    @ExperimentalCoroutinesApi
    suspend fun uploadTasks() {
        delay(100)
        while (true) {
            // waitingToStop may call uploadTasks again for records that arrive later; when it
            // returns, this call's loop ends.
            if (upLoadChannel.isEmpty) {
                waitingToStop()
                break
            }
            // After three consecutive failures, nothing is taken from the queue for 5 seconds; then
            // the streak is cleared and uploads are tried again.
            if (retryTime >= 3) {
                // stopSelf leads to onDestroy, whose cancel() ends this loop and drops the queued
                // records.
                if (count > 500) {
                    //通道堵塞了 直接关闭服务，丢弃通道任务
                    stopSelf()
                }
                delay(5000)
                retryTime = 0
                continue
            }
            val data = upLoadChannel.receive()
            try {
                try {
                    val context = DadianReq.Context(data.action, data.ex1, data.ex2, data.ex3)
                    // Built for each record, so it carries the userId current at upload time, not
                    // at enqueue time.
                    val pub = DadianReq.Public(
                        versionName,
                        deviceBrand,
                        App.channel,
                        androidId,
                        systemModel,
                        "android", //请求参数 固定为 android
                        systemVersion.toString(),
                        UserInfo.userId
                    )
                    var type = data.type
                    // A record with an empty type gets one from its action prefix.
                    if (type.isEmpty()) {
                        type = getType(data.action)
                    }
                    val requestDian = DadianReq(context, pub, type)
                    val result = homeRepository.Dadian(requestDian)
                    when (result) {
                        is TMResult.Success -> {
                            result.data
                            // A success ends the failure streak and removes the record from the
                            // outstanding count.
                            retryTime = 0
                            count--
                        }
                        is TMResult.Error -> {
                            result.exception.message
                            // The logged count is the streak before this failure. The record is
                            // re-sent from a separate coroutine because this loop is the channel's
                            // only receiver: a send here on a full channel would suspend forever.
                            logD("上传埋点${data.action}失败，次数：$retryTime")
                            //一次失败，加入到队列中
                            retryTime++
                            launch { addUploadTask(data) }
                        }
                    }
                } catch (e: Exception) {
                    //一次失败，加入到队列中
                    retryTime++
                    launch { addUploadTask(data) }
                }
            } finally {
                // Runs after success or failure alike, spacing attempts at least 300 ms apart.
                delay(300)
            }
        }
    }

    /**
     * app_info	对应 :  重要信息提示弹窗
     * login	对应 :  登录页面
     * boost	对应 :  首页加速卡片
     * mine	    对应 :  我的专区
     * message	对应 :  消息中心
     * package	对应 :  会员权益
     * help	    对应 :  帮助中心
     * store	对应 :  积分商城
     * realname	对应 :  实名认证
     * setting  对应 :  系统设置
     * feedback	对应 :  意见反馈
     * protocol	对应 :  协议
     * update	对应 :  升级弹窗、加急版弹窗
     * stopboost用于 :  停止加速
     */
    private fun getType(action: String): String {
        // Branches are tested in order and the first matching prefix wins, e.g.
        // "boost_games_setting_open" matches "boost_" and yields "boost". An action matching no
        // prefix gives "MIUI" if it contains that text anywhere, otherwise "default".
        return if (action.startsWith("app_") || action.startsWith("new_")) {
            "app_info"
        } else if (action.startsWith("protocol_")) {
            "protocol"
        } else if (action.startsWith("update_")) {
            "update"
        } else if (action.startsWith("lead_")) {
            "leaderboard"
        } else if (action.startsWith("main_")) {
            "main"
        } else if (action.startsWith("login_") || action.startsWith("oneclick_")) {
            "login"
        } else if (action.startsWith("boost_") || action.startsWith("game_setting")) {
            "boost"
        } else if (action.startsWith("mine_")) {
            "mine"
        } else if (action.startsWith("message_")) {
            "message"
        } else if (action.startsWith("help_")) {
            "help"
        } else if (action.startsWith("store_")) {
            "store"
        } else if (action.startsWith("feedback_")) {
            "feedback"
        } else if (action.startsWith("boost_games_setting_")) {
            "boost_games_setting"
        } else if (action.startsWith("gameinfo_")) {
            "gameinfo"
        } else if (action.startsWith("apply_")) {
            "apply"
        } else if (action.startsWith("internetprompt_")) {
            "internetprompt"
        } else if (action.startsWith("downloadprompt_")) {
            "downloadprompt"
        } else if (action.startsWith("boostprompt_")) {
            "boostprompt"
        } else if (action.startsWith("downloadlist_")) {
            "downloadlist"
        } else if (action.startsWith("download_")) {
            "download"
        } else if (action.startsWith("install_")) {
            "install"
        } else if (action.startsWith("start_")) {
            "start"
        } else if (action.startsWith("speedlist_")) {
            "speedlist"
        } else if (action.startsWith("localgame_")) {
            "localgame"
        } else if (action.startsWith("speedlist_")) {
            "speedlist"
        } else if (action.startsWith("setting_")) {
            "setting"
        } else if (action.startsWith("package_")) {
            "package"
        } else if (action.startsWith("realname_")) {
            "realname"
        } else if (action.startsWith("stopboost_")) {
            "stopboost"
        } else if (action.startsWith("game_banner_")){
            "boost"
        } else if (action.startsWith("millionquiz_")){
            "millionquiz"
        }else {
            if (action.contains("MIUI")) {
                "MIUI"
            } else {
                "default"
            }
        }

    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    @ExperimentalCoroutinesApi
    suspend fun waitingToStop() {
        // Records may arrive while the loop is idle, so the channel is checked twice before
        // shutdown.
        logD("等待..." + upLoadChannel.isEmpty)
        delay(10000)
        // Each idle cycle that finds new records re-enters uploadTasks as a nested call instead of
        // returning to the earlier loop.
        if (!upLoadChannel.isEmpty) uploadTasks()
        else {
            delay(5000)
            if (upLoadChannel.isEmpty) {
                //销毁
                upLoadChannel.cancel()
                stopSelf()
            } else {
                uploadTasks()
            }
        }
    }

    fun addSensorsEvent(data: DadianData) {
    }

    override fun onDestroy() {
        // Cancels the scope, stopping the upload loop and any sends still suspended.
        cancel()
        super.onDestroy()
    }

}
