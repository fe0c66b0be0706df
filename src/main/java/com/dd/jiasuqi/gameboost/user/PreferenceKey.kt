/*
 * Holds the string keys the app reads and writes its stored settings and state under. They cover
 * acceleration sessions, login and membership, ad setup, real-name checks, guide and tip flags,
 * and the Aim options. The red-dot entries are noted as kept in SP. Every member is a compile-time
 * constant on one object, so all callers share one spelling of each key. No two constants share a
 * value, and a new key has to keep that, or two settings would overwrite each other.
 */
package com.dd.jiasuqi.gameboost.user

/**
 * With only const val members, each reference is inlined as its string literal at compile time, so
 * the object holds no state and needs no setup.
 */
object PreferenceKey {
    /**
     * The stored string need not match the constant's name (ACC_TIMES is "acc_time"), so search by
     * value when tracing a stored entry.
     */
    const val ACC_TIMES = "acc_time"
    const val CURRENT_APP_PACKAGE_NAME = "current_app"
    const val AC_GAME_ID = "ac_game_id"
    const val AC_IP = "ac_ip"
    const val HOST_IP = "host_ip"
    const val ACC_MODE = "acc_mode"
    const val AC_IS_CONNECTED = "ac_is_connected"
    const val IS_LOGIN = "is_login"
    const val IS_FIRST_OPEN = "is_first_open"

    const val UUID = "uuid"
    const val PROFILE_ID = "profile_id"
    const val TOKEN = "token"
    const val IS_VIP = "is_vip"
    const val IS_SVIP = "is_svip"
    const val USER_NICK = "user_nick"
    const val PHONE = "phone"
    const val USER_STATUS = "user_status"
    const val USER_ACC_MODE = "user_acc_mode"
    const val HAS_SHOW_ACC_TIPS = "has_show_acc_tips"
    /**
     * Values mix snake_case, camelCase and upper case, and keys compare as exact, case-sensitive
     * strings, so "startGameImmediately" and "start_game_immediately" would be two entries.
     */
    const val START_GAME_IMMEDIATELY = "startGameImmediately"
    /**
     * Separate from SPLASH_IS_24_HOUR_LATER, whose value is its own upper-case name, so the two
     * flags never overwrite each other.
     */
    const val IS_24_HOUR_LATER = "24_hour_later"
    const val SHOW_WX_PAY = "showWxPay"
    const val PUSH_ENABLE = "push_enable"
    const val HAS_SHOW_PUSH_TIPS = "HAS_SHOW_PUSH_TIPS"
    const val PIC = "user_pic"
    const val LOCAL_CHANNEL = "local_channel"
    const val FREE_NODE_SHOW = "free_node_show"
    const val SHOW_EDG_TAB = "showedgtab"
    const val USE_DOUBLE_CHANNEL = "use_double_channel"
    const val DOMAIN_CONFUDSE = "domain_confuse"
    const val GAME_SHOW_GUIDE = "game_show_guide"
    /**
     * The value reads "last_support_acc_list", not a form of the constant name; changing either
     * spelling to match the other would make reads miss entries saved under this string.
     */
    const val LAST_SUPPORT_GAME_LIST = "last_support_acc_list"
    const val PUSH_SHOW_TIME = "pushEnableShowTime"//推送弹窗每天默认显示的次数
    const val LOCAL_GAME_DELETE = "LOCAL_GAME_DELETE"
    const val DONOT_SHOW_ACC_TIPS = "donot_show_acc_tips"
    const val EDG_ANSWER = "EDG_ANSWER"
    /**
     * Differs from EDG_ANSWER only by the lower-case "_backup" suffix, so the two are independent
     * entries.
     */
    const val EDG_ANSWER_BACKUP = "EDG_ANSWER_backup"
    const val EDG_PERIOD = "edg_perido"
    const val EDG_USER_FINISH_PERIOD = "EDG_USER_FINISH_PERIOD"

    /**
     * 从游戏页进入到加速页面
     */
    const val APP_GUIDE_SET_GAME = "APP_GUIDE_SET_GAME"
    const val HAS_SHOW_VIDEO_TIPS = "hasShowVideoTips"
    const val VISIT_CONTROL_STR="visit_control_str"
    const val IP_AND_DOMAIN = "ipAndDomain"
    const val TEST_SPEED_JONS_STRING = "testSpeedStr"
    const val VERSION = "version"
    const val TYPE_AB = "type_ab"


    /**
     * Each ad suffix (TT, GDT, KS) has one CONFIG key and one ID key, and each value is spelled
     * exactly like its constant.
     */
    const val AD_CONFIG_TT = "AD_CONFIG_TT"
    const val AD_ID_TT = "AD_ID_TT"
    const val AD_CONFIG_GDT = "AD_CONFIG_GDT"
    const val AD_ID_GDT = "AD_ID_GDT"
    const val AD_CONFIG_KS = "AD_CONFIG_KS"
    const val AD_ID_KS = "AD_ID_KS"

    const val BTN_GE_XING_HUA = "ge_xing_hua"

    const val START_TIME = "start_time"

    // 是否显示公告数量
    const val GONG_GAO_ONE_DAY_SHOW_TIMW = "gonggao_show_time"

    // 红点状态的缓存,暂时放在SP里面
    // 设置的红点
    const val SHOW_SET_UPDATE_RED = "show_set_update_red"
    // 我的页面的红点
    const val SHOW_MINE_UPDATE_RED = "show_mine_update_red"

    /**
     * "gexinghua" differs from BTN_GE_XING_HUA's "ge_xing_hua", so the two names point at
     * different entries.
     */
    const val gexinghua = "gexinghua"
    const val PC_TIME = "pc_time"
    const val PHONE_TIME = "phone_time"
    const val THEME = "theme"

    const val UP_STREAM = "up_stream"
    const val DOWN_STREAM = "down_stream"
    const val TIMER_MILLS = "timer_mills"
    const val UDP_SIZE = "udp_size"

    /**
     * 关于应用启动页广告有关的字段
     */
    const val SPLASH_ONE_DAY_SHOW_TIME = "SPLASH_ONE_DAY_SHOW_TIME"//应用启动广告页在24小时内显示的次数
    const val SPLASH_IS_24_HOUR_LATER = "SPLASH_IS_24_HOUR_LATER"//是否是24小时之后的第一次

    //Aim相关
    const val AimType = "AimType"
    const val AimColorIndex="AimColorIndex"
    const val AimAlfa="AimAlfa"
    const val AimSize="AimSize"
    /**
     * 因为现在打开加速页面先进行提示，再弹实名认证对话框，
     * 所以判断是否需要在第二次显示实名认证对话框时使用的字段
     */
    const val REAL_NAME_AUTH_LATER = "nameAuthLater"
    const val lastShowRealNameDialogTime = "lastShowRealNameDialogTime"
    const val realNameShowDay = "realNameShowDay"
    /**
     * 是否已经展示过xiaomi权限处理提示
     */
    const val showMIUITips = "showMIUITips"
    /**
     * 是否需要走实名认证
     */
    const val USE_REAL_NAME_AUTH = "useNameAuth"

    /**
     * 是否是国外实名iD
     */
    const val isForeignRealName = "isForeignRealName"
    /**
     * 是否是国内实名
     */
    const val isNationalRealName = "isNationalRealName"

    /**
     * 氪金是否需要实名
     */
    const val isChargeNeedRealName = "isChargeNeedRealName"

    /**
     * 启动广告页的显示时间
     */
    const val mainAdShowTime = "mainAdShowTime"

    /**
     * 上一次弹出闪屏广告的时间
     */
    const val lastMainAdTime = "lastMainAdTime"

    /**
     * 是否已经展示过ToolBox的引导动画了
     */
    const val gameDetailsToolIsExpend = "gameDetailsToolIsExpend"

    /**
     * 是否更新过本地游戏
     */
    const val hasUpdateLocalGame = "hasUpdateLocalGame"
    /**
     * 是否需首次请求权限
     */
    const val firstTimeReqInstallPermission = "firstTimeReqInstallPermission"

    /**
     * 显示速度优化的次数的 实名认证的数量
     */
    const val speedNumRealName = "speedNumRealName"

    /**
     * 显示速度优化的次数的 实名认证的数量,游客
     */
    const val speedNumRealNameLocal = "speedNumRealNameLocal"

    const val PRE_INDEX="pre_index"

    const val PACKAGE_LIST = "packageList"
    const val showNextWatchTips = "showNextWatchTips"

    const val TEMP_GAME_JSON="tempgame_json"
    const val TEMP_GAME_DOWNLOAD_STATE="tempgame_download"
    const val APP_OPEN_TIME="app_open_time"
    const val APP_STOP_TIME="app_stop_time"
    /**
     * APP_OPEN_TIME, APP_STOP_TIME and AC_STOP_TIME all differ from START_TIME's "start_time", so
     * each is stored separately.
     */
    const val AC_STOP_TIME="ac_stop_time"

    /**
     * 新手引导显示的状态参数
     */
    const val APP_GUIDE_MODE="app_guide_mode"

    /*
        插页广告展示的时机的配置
     */
    const val ACTIVITY_HAS_SHOW = "ACTIVITY_HAS_SHOW"



}
