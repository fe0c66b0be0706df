/*
 * Starts the ad SDK with mediation enabled, adding a local mediation config read from assets when
 * one is available. When the start callback succeeds, it sets gmInitSuccess and, for a logged-in
 * user, hands each stored ad data entry to AdShowManager to show or cache.
 */
package com.dd.jiasuqi.gameboost.ad

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.androidId
import com.dd.jiasuqi.gameboost.util.logD
import org.json.JSONObject

/**
 * Set only in the start success callback and never reset here, so a failed start leaves it false.
 */
var gmInitSuccess = false
object GMAdManagerHolder {
    fun init(context: Context) {
        initMediationAdSdk(context)
    }
    private fun initMediationAdSdk(context: Context) {
        TTAdSdk.init(context, buildConfig(context))
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                gmInitSuccess = true
                logD("successsuccesssuccess")
                // Each non-null adData entry is passed on separately; nothing is requested when no
                // user is logged in.
                if (UserInfo.isLogin) {
                    adData2?.let { AdShowManager.showOrCacheAd(it) }
                    adData5?.let { AdShowManager.showOrCacheAd(it) }
                    adData9?.let { AdShowManager.showOrCacheAd(it) }
                }
            }

            override fun fail(code: Int, msg: String?) {
            }
        })
    }

    private fun buildConfig(context: Context): TTAdConfig {
        // Any exception, such as a missing asset, is logged and yields an empty string, so the
        // builder skips the custom mediation config below.
        val json = runCatching {
            val ins = App.CONTEXT.assets!!.open("site_config.json")
            val size = ins.available()
            val buffer = ByteArray(size)
            ins.read(buffer)
            String(buffer, Charsets.UTF_8)
        }.getOrElse {
            logD(it.message.toString())
            ""
        }
        logD("strstr $json")
        val builder = TTAdConfig.Builder()
            .appId("YOUR_APP_ID")
            .appName("TM加速器")
            .useMediation(true)
            .debug(false)
        if (json.isNotEmpty()) {
            builder.setMediationConfig(
                MediationConfig.Builder()
                    .setCustomLocalConfig(JSONObject(json))
                    .build()
            )
        }
        return builder.supportMultiProcess(true) //是否支持多进程
            .customController(object : TTCustomController() {
                // The SDK is refused Android ID access, and getAndroidId supplies the app's own
                // androidId value instead.
                override fun isCanUseAndroidId() = false
                override fun getAndroidId(): String = androidId
            })
            .build()
    }
}
