package com.dd.jiasuqi.gameboost.push

import android.app.Application
import com.dd.jiasuqi.gameboost.util.logD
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
        if (context.packageName == getCurrentProcessName()) {
            val pushAgent = PushAgent.getInstance(context)
            pushAgent.register(object : IUmengRegisterCallback {
                override fun onFailure(errCode: String, errDesc: String) {
                    logD("register failure：--> code:$errCode,desc:$errDesc")
                }

                // The alias is set only after a device token exists, since setting it depends on a
                // completed registration.
                override fun onSuccess(deviceToken: String) {
                    logD("deviceToken --> $deviceToken")
                    //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                    pushAgent.setAlias("123456", "uid") { _, _ -> }
                }
            })
            // Vendor channels register after the agent's own registration is started.
            MiPushRegistar.register(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
            HuaWeiRegister.register(context)
            VivoRegister.register(context)
        }
    }
}
