/*
 * Sets up the Umeng push and sharing SDKs. preInit configures the ACCS client with the Umeng app
 * key and message secret, then pre-initializes Umeng. init fully initializes Umeng, sets the
 * sharing platforms, registers the device for push and, in the main process only, adds the vendor
 * channels. Outside the main process preInit calls init itself, so in the main process init has to
 * be called separately. pushAdvancedFunction installs message and click handlers on the PushAgent
 * obtained in the same way as in init.
 */
package com.dd.jiasuqi.gameboost.push

import android.app.Application
import android.content.Context
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.util.logD
import com.taobao.accs.ACCSClient
import com.taobao.accs.AccsClientConfig
import com.taobao.agoo.TaobaoRegister
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.umeng.socialize.PlatformConfig
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

object UmengPushHelper {

    @JvmField
    val TAG: String = UmengPushHelper::class.java.simpleName

    fun preInit(context: Context) {
        try { //通用设置
            // The app key gets the "umeng:" prefix and the config is tagged "default"; the same
            // tag is passed to TaobaoRegister.setAccsConfigTag, so both refer to one config.
            val config = AccsClientConfig.Builder()
                .setAppKey("umeng:${PushConstants.APP_KEY}")
                .setAppSecret(PushConstants.MESSAGE_SECRET)
                .setTag("default")
            ACCSClient.init(context, config.build())
            TaobaoRegister.setAccsConfigTag(context, "default")
        } catch (e: Exception) {
            // An ACCS setup failure is only printed, and Umeng pre-initialization below still
            // runs.
            e.printStackTrace()
        }

        // Runs in every process after the ACCS step, using PushConstants.CHANNEL rather than
        // App.channel.
        UMConfigure.preInit(
            context, PushConstants.APP_KEY, PushConstants.CHANNEL
        )

        // In the main process nothing more happens here, so init must be called from elsewhere.
        if (!isMainProcess(context)) {
            // 非主进程时再主动初始化一遍
            init(context)
        }
    }

    fun init(context: Context) {
        // Full initialization with the message secret, which enables push; this uses App.channel
        // as the channel.
        UMConfigure.init(
            context,
            PushConstants.APP_KEY,
            App.channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            PushConstants.MESSAGE_SECRET
        )

        logD("PlatformConfig ---------")
        // 微信分享
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        // The WeChat, QQ and Sina platforms all receive the same file provider authority string.
        PlatformConfig.setWXFileProvider("com.tm.jiasuqi.gameboost.fileprovider")

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        PlatformConfig.setQQFileProvider("com.tm.jiasuqi.gameboost.fileprovider")

        PlatformConfig.setSinaWeibo(
            "YOUR_SINA_APP_KEY",
            "YOUR_SINA_APP_SECRET",
            "http://sns.whalecloud.com"
        )
        PlatformConfig.setSinaFileProvider("com.tm.jiasuqi.gameboost.fileprovider")
        logD("PlatformConfig ---------")

        //注册推送服务
        PushAgent.getInstance(context).register(object : IUmengRegisterCallback {
            // The device token is only logged, not stored.
            override fun onSuccess(deviceToken: String) {
                logD("deviceToken --> $deviceToken")
            }

            // A registration failure is only logged, and nothing here retries it.
            override fun onFailure(errCode: String, errDesc: String) {
                logD("register failure：--> code:$errCode,desc:$errDesc")
            }
        })

        // Vendor channels are added only in the main process; init calls from other processes skip
        // them.
        if (isMainProcess(context)) {
            // 主进程中添加厂商通道
            registerDeviceChannel(context)
        }
    }

    /**
     * 注册小米、华为、OPPO、vivo厂商通道
     */
    fun registerDeviceChannel(context: Context) {
        // 参数1为context,参数2为在小米平台网站上获取的APP ID,参数3为在小米平台网站上获取的APP KEY
        MiPushRegistar.register(
            context, PushConstants.MI_ID, PushConstants.MI_KEY
        )

        // 参数传入HuaweiApiclient 的 Application
        HuaWeiRegister.register(App.CONTEXT as Application?)

        // 通过OppoRegister进行注册
        OppoRegister.register(
            context, PushConstants.OPPO_KEY, PushConstants.OPPO_SECRET
        )

        // vivo registration takes only the context, with no key or secret passed here.
        VivoRegister.register(context)
    }

    fun isMainProcess(context: Context?): Boolean {
        // preInit and init use this check to decide which work runs in the current process.
        return UMUtils.isMainProgress(context)
    }

    /**
     * 消息推送高级功能，个性定制
     */
    fun pushAdvancedFunction(context: Context) {
        // Fetched through getInstance, as in init, so these settings apply to the agent used for
        // registration.
        val pushAgent = PushAgent.getInstance(context)

        // 通知栏显示数量
        pushAgent.displayNotificationNumber = 0

        // Both overrides call super first, so the SDK's default handling still happens, and then
        // log the raw message.
        pushAgent.messageHandler = object : UmengMessageHandler() {
            override fun dealWithNotificationMessage(
                context: Context, msg: UMessage
            ) {
                super.dealWithNotificationMessage(context, msg)
                logD("通知栏消息notification receiver:" + msg.raw)
            }

            override fun dealWithCustomMessage(
                context: Context, msg: UMessage
            ) {
                super.dealWithCustomMessage(context, msg)
                logD("透传消息custom receiver:" + msg.raw)
            }
        }

        //消息点击处理
        pushAgent.notificationClickHandler = object : UmengNotificationClickHandler() {

            override fun openActivity(context: Context, msg: UMessage) {
                // The click is reported to Sensors Analytics before the default handling opens the
                // activity.
                PushAutoTrackHelper.onUMengNotificationClick(msg)
                //sensors trace
                super.openActivity(context, msg)
                logD("消息 click openActivity:" + msg.raw)
            }

            override fun launchApp(context: Context, msg: UMessage) {
                // The click is reported to analytics before the default app launch runs.
                PushAutoTrackHelper.onUMengNotificationClick(msg)
                //sensors trace
                super.launchApp(context, msg)
                logD("消息 click launchApp:" + msg.raw)
            }

            override fun dismissNotification(context: Context, msg: UMessage) {
                // Dismissal is not reported to analytics; it is only passed to the default handler
                // and logged.
                super.dismissNotification(context, msg)
                logD("消息 click dismissNotification:" + msg.raw)
            }
        }
    }
}
