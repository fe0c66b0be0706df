package com.dd.jiasuqi.gameboost

import android.app.Application
import android.content.Context
import com.dd.jiasuqi.gameboost.push.PushConstants
import com.quatator.sockslibrary.AppContext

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
        AppContext.init(this)
    }
}
