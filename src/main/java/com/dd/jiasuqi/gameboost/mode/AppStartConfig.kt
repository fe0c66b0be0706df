/*
 * Holds start-up settings: a list of game id and package name pairs, plus flags, counts and
 * intervals. The six val fields must always be given. The var fields have defaults, such as
 * adShowTimes of 3 and isForeignRealName of true, and can be changed after construction.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class AppStartConfig(
    val packageList: List<Package>,
    val pushEnableShowInterval: Int,//推送且加速浮窗展示间隔
    val startGameImmediately: Boolean,//启动游戏立即检测游戏加速
    val useRealNameAuth: Boolean,
    val showWxPay: Boolean,//是否展示微信支付
    val isOpenIncentiveAd: Boolean,//是否打开激励广告
    var isOpenIncentiveDialogAd: Boolean = false,//是否打开激励弹窗广告
    var openAuth: Boolean = false,//是否打开连续请求授权
    var goStore: Boolean = false,//是否强制跳转商店评论
    var adShowTimes: Int = 3,//广告展示次数
    var showEdgTab: Boolean = false,//是否展示edge tab
    var isNewOpenConfig: Boolean = false,
    var isNeedRealName: Boolean = false,
    var isNationalRealName: Boolean = false,
    var realNameShowDay: Int = 0,
    var isForeignRealName: Boolean = true,
    var speedNumRealName: Int = 0,
    var gameIDRealName: List<Int> = listOf(),
) {
    /**
     * Pairs a game id, held as a String rather than an Int, with a package name.
     */
    @Keep
    data class Package(val gameId: String, val packageName: String)
}
