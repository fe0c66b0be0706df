package com.dd.jiasuqi.gameboost.push

import android.app.Application
import com.blankj.utilcode.util.ProcessUtils
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.logD
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

object PushHelper {
    fun init(context: Application) {
        PushSDKManager.getInstance().init(context, true)
        // Registration runs only in the main process, whose name equals the package name; the SDK
        // init above still runs in every process the app starts.
        if (context.packageName == ProcessUtils.getCurrentProcessName()) {
            val pushAgent = PushAgent.getInstance(context)
            pushAgent.register(object : IUmengRegisterCallback {
                override fun onFailure(errCode: String, errDesc: String) {
                    logD("register failure：--> code:$errCode,desc:$errDesc")
                }

                // The alias is set only after a device token exists, since setting it depends on a
                // completed registration; it is the signed-in user's id, so a push to it reaches
                // that user alone.
                override fun onSuccess(deviceToken: String) {
                    logD("deviceToken --> $deviceToken")
                    //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                    if (UserInfo.userId.isNotEmpty()) pushAgent.setAlias(UserInfo.userId, "uid") { _, _ -> }
                }
            })
            // Vendor channels register after the agent's own registration is started.
            MiPushRegistar.register(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
            HuaWeiRegister.register(context)
            VivoRegister.register(context)
        }
    }
}

/**
 * Starts the push SDK for [PushHelper]: the common SDK is initialised with the push keys, and its
 * log output is on when debug is set.
 */
class PushSDKManager private constructor() {
    fun init(context: Application, debug: Boolean) {
        UMConfigure.setLogEnabled(debug)
        UMConfigure.init(
            context,
            PushConstants.APP_KEY,
            PushConstants.CHANNEL,
            UMConfigure.DEVICE_TYPE_PHONE,
            PushConstants.MESSAGE_SECRET
        )
    }

    companion object {
        private val instance = PushSDKManager()

        fun getInstance(): PushSDKManager = instance
    }
}
