/*
 * Holds the channel name and the Umeng, Xiaomi and OPPO keys and secrets that the push setup
 * reads.
 */
package com.dd.jiasuqi.gameboost.push

object PushConstants {

    /**
     * Channel name passed to UMConfigure.preInit; full initialization reads App.channel instead of
     * this value.
     */
    val CHANNEL: String = "office"

    // 友盟-appkey
    const val APP_KEY: String = "YOUR_UMENG_APP_KEY"

    // 友盟-MessageSecret
    const val MESSAGE_SECRET: String = "YOUR_UMENG_MESSAGE_SECRET"

    // 小米推送，app id
    const val MI_ID: String = "YOUR_MI_APP_ID"

    // 小米推送，app key
    const val MI_KEY: String = "YOUR_MI_APP_KEY"

    // oppo推送，app key
    const val OPPO_KEY: String = "YOUR_OPPO_APP_KEY"

    // oppo推送，message secret
    const val OPPO_SECRET: String = "YOUR_OPPO_APP_SECRET"
}
