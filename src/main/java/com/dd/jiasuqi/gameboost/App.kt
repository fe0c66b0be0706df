package com.dd.jiasuqi.gameboost

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.dd.jiasuqi.gameboost.ad.GMAdManagerHolder
import com.dd.jiasuqi.gameboost.download.AppInstallReceiver
import com.dd.jiasuqi.gameboost.push.PushConstants
import com.dd.jiasuqi.gameboost.push.UmengPushHelper
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.quatator.sockslibrary.Client

class App : Application() {
    companion object {
        lateinit var CONTEXT: Context

        /** Distribution channel sent with every request and used to pick the update store. */
        @get:JvmName("channelName")
        @set:JvmName("channelName")
        var channel: String = PushConstants.CHANNEL

        fun getChannel(): String = channel

        /** Set when one-click login has the phone's number ready; the login entry then opens it. */
        var PHONE_INFO_STATE = false
    }

    override fun onCreate() {
        super.onCreate()
        CONTEXT = this
        Client.init(this)
        // push starts in full only once the privacy terms were agreed to
        UmengPushHelper.preInit(this)
        if (!UserInfo.isFirstOpen) {
            UmengPushHelper.init(this)
        }
        GMAdManagerHolder.init(this)
        registerReceiver(AppInstallReceiver(), IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED)
            addDataScheme("package")
        })
    }
}
