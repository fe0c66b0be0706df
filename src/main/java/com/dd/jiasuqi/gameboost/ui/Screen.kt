/*
 * Collects navigation route names as compile-time string constants, so every caller uses one
 * spelling per screen. Some values differ from their constant names in case or spelling:
 * applyGameList holds "applyGamelist", chargeHistory holds "chargeHis" and feedBack holds
 * "FeedBackPage". Copy the value, not the name, when the exact text matters.
 */
package com.dd.jiasuqi.gameboost.ui

object Screen {
    const val main = "main"
    const val login = "login"
    const val feedBack = "FeedBackPage"
    const val useHistory = "useHistory"
    const val setting = "setting"
    const val userInfo = "userInfo"
    const val search = "search"
    const val aimSetting = "aimSetting"
    const val helpCenter = "helpCenter"
    const val duckConfig = "duckConfig"
    const val duckPlayWay = "duckPlayWay"
    const val applyGameList = "applyGamelist"
    const val applyTransList = "applyTransList"
    const val moreList = "morelist"
    const val activityCenter = "activityCenter"
    const val setAutoStopTime = "setAutoStopTime"
    const val finishInstall = "finishInstall"
    const val about = "about"
    const val webView = "webView"
    const val accelerate = "accelerate"
    const val gameDetail = "gameDetails"
    const val launch = "launch"
    const val transBallInfo = "transBallInfo"
    const val downLoadList = "downLoadList"
    const val msgCenter = "msgCenter"
    const val codeExchange = "codeExchange"
    const val pubgPage = "pubgPage"
    const val userPubgGiftPage = "userPubgGiftPage"
    const val helpCenterDetail = "helpCenterDetails"
    const val chargeHistory = "chargeHis"
    /**
     * Unlike the other entries, this is a full URI with a scheme, host and path, not a bare route
     * name.
     */
    const val accPageDeeplink = "app://www.app.example/acc"
    const val accFeedBackPage = "accFeedBackPage"
    const val accStop = "accStop"
    const val accountDestory = "accountDestory"
    const val msgDetailPage = "msgDetailPage"
}
