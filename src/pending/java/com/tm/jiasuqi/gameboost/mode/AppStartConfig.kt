/*
 * Holds startup settings in one data class whose first six values must be passed in, while the
 * rest have defaults (for example adShowTimes 3, sendFreeTIme 5, isForeignRealName true) and are
 * var, so they can be changed after construction.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class AppStartConfig(
    val packageList: String,
    val pushEnableShowInterval: Int,
    val startGameImmediately: Boolean,
    val useRealNameAuth: Boolean,
    val showWxPay: Boolean,
    val isOpenIncentiveAd: Boolean,
    var isOpenIncentiveDialogAd: Boolean = false,
    var openAuth:Boolean = false,
    var uploadIp:Boolean = false,
    var showShare:Boolean = false,
    var goStore:Boolean = false,
    var adShowTimes:Int = 3,
    var payWay:Int= 0,
    var showEdgTab:Boolean = false,
    var isNewOpenConfig: Boolean = false,
    var isNeedRealName: Boolean = false,
    var isNationalRealName: Boolean = false,
    var realNameShowDay: Int = 0,
    var isForeignRealName: Boolean = true,
    //是否初始化广告
    var initAd: Boolean = false,
    var speedNumRealName: Int = 0,

    var sendFreeTIme:Int = 5,

    var gameIDRealName: List<Int> =  emptyList()

) {
    @Keep
    data class Package(
        val gameId: String,
        val packageName: String
    )
}
