/*
 * A single shared object for login, profile, real-name, VIP, timing, display and aiming-overlay
 * settings, where every property hands its reads and writes to Preference2 along with a string key
 * and a default value. Because each property has its own key, each one is read and written on its
 * own, and nothing here sets an order of calls.
 */
package com.dd.jiasuqi.gameboost.user

import com.dd.jiasuqi.gameboost.util.Preference2

object UserInfo {
    var isLogin by Preference2( "is_login", false )

    var token by Preference2( "token", "" )

    var hasUpdateLocalGame by Preference2( "hasUpdateLocalGame", false )

    var phone by Preference2("phone", "")

    var userPic by Preference2("user_pic", "")

    var userNick by Preference2("user_nick", "")

    var hasShowPushTips by Preference2( "HAS_SHOW_PUSH_TIPS", false )

    var userStatus by Preference2("user_status", 0)

    /**
     * The key passed to Preference2 need not match the property name: userId uses "uuid" and
     * nodeIp uses "host_ip".
     */
    var userId by Preference2( "uuid", "")

    var accMode by Preference2("acc_mode", 0)

    var isNationalRealName by Preference2("isNationalRealName", false)

    var realNameShowDay by Preference2("realNameShowDay", 0)

    var isForeignRealName by Preference2("isForeignRealName", false)

    var speedNumRealName by Preference2("speedNumRealName", 0)

    var speedNumRealNameLocal by Preference2("speedNumRealNameLocal", 0)

    /**
     * The time values below are given 0L defaults, while the counters such as pcTime are given Int
     * 0.
     */
    var lastShowRealNameDialogTime by Preference2("lastShowRealNameDialogTime", 0L)

    var nowStartTime by Preference2("start_time", 0L)

    var pcTime by Preference2("pc_time", 0)

    var phoneTime by Preference2("phone_time", 0)

    var isVip by Preference2("is_vip", false)

    var isSVip by Preference2("is_svip", false)

    var chooseDoNotShowNextWatchTips by Preference2("showNextWatchTips", false)

    /**
     * version is the only entry whose default is -1; the other Int entries default to 0 or 1.
     */
    var version by Preference2("version", -1)

    var nodeIp by Preference2("host_ip", "")

    var userRealNameAuth by Preference2("useNameAuth", false)

    var realNameAuthLater by Preference2("nameAuthLater", false)

    /**
     * isFirstOpen and gexinghua are the only Boolean entries with a true default; every other
     * Boolean defaults to false.
     */
    var isFirstOpen by Preference2("is_first_open", true)

    var startGameImmediately by Preference2("startGameImmediately", false)

    var gexinghua by Preference2("gexinghua", true)

    var lastUpdateSupportListTime by Preference2("last_support_acc_list", 0L)
    var testSpeedString by Preference2("testSpeedStr", "")
    /**
     * This keeps the key "24_hour_later"; lastMainAdTime is stored under its own key, so each
     * property is read and written independently.
     */
    var lastGongGaoTime by Preference2("24_hour_later", 0L)
    var lastMainAdTime by Preference2("lastMainAdTime", 0L)
    var gonggaoShowTime by Preference2("gonggao_show_time", 0)
    var mainAdShowTime by Preference2("mainAdShowTime", 0)
    var ipAndDomain by Preference2("ipAndDomain", "")
    var hasShowVideoTips by Preference2("hasShowVideoTips", false)
    /**
     * The Aim entries default to colour index 0, type 1, size 1.0f and alpha 0.5f.
     */
    var AimColorIndex by Preference2("AimColorIndex", 0)
    var AimType by Preference2("AimType", 1)
    var AimSize by Preference2("AimSize", 1.0f)
    var AimAlfa by Preference2("AimAlfa", 0.5f)
}
