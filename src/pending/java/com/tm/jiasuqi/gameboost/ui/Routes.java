/*
 * Holds string constants: one scheme-style prefix and a list of short identifiers, mostly
 * camelCase. The values are exact text, so any code matching them depends on spelling and case
 * exactly as written here.
 */
package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import annotations.NonNull;

@StabilityInferred(parameters = 1)
public final class Routes {
    public static final int STABLE = 0;

    @NonNull
    public static final Routes INSTANCE = new Routes();
    /**
     * The only value here with a scheme separator; the names below carry no prefix of their own.
     */
    @NonNull
    public static final String DEEP_LINK_SCHEME = "quatator://tm";

    @NonNull
    public static final String MAIN = "main";
    @NonNull
    public static final String LAUNCH = "launch";
    /**
     * Every value is distinct, but some are prefixes of others: webView of webViewNoBack, charge
     * of chargeHis, helpCenter of helpCenterDetails. Matching by prefix rather than equality would
     * confuse them.
     */
    @NonNull
    public static final String WEB_VIEW = "webView";
    @NonNull
    public static final String WEB_VIEW_NO_BACK = "webViewNoBack";
    @NonNull
    public static final String ABOUT = "about";
    @NonNull
    public static final String ACC_STOP = "accStop";
    @NonNull
    public static final String CHARGE_HIS = "chargeHis";
    @NonNull
    public static final String CODE_EXCHANGE = "codeExchange";
    @NonNull
    public static final String GAME_DETAIL = "gameDetail";
    /**
     * Starts with a capital letter, as do FreeTimePage and FeedBackPage, unlike most others;
     * changing the case breaks exact-match lookups.
     */
    @NonNull
    public static final String MY_YUYUE_PAGE = "MyYuyuePage";
    @NonNull
    public static final String FINISH_INSTALL = "finishInstall";
    @NonNull
    public static final String ACCELERATE = "accelerate";
    @NonNull
    public static final String ACC_FEEDBACK_PAGE = "accFeedBackPage";
    @NonNull
    public static final String LOGIN = "login";
    @NonNull
    public static final String USER_INFO = "userInfo";
    @NonNull
    public static final String SEARCH = "search";
    @NonNull
    public static final String HELP_CENTER = "helpCenter";
    @NonNull
    public static final String USE_HISTORY = "useHistory";
    @NonNull
    public static final String FREE_TIME_PAGE = "FreeTimePage";
    @NonNull
    public static final String CHARGE = "charge";
    @NonNull
    public static final String TRANS_BALL_INFO = "transBallInfo";
    @NonNull
    public static final String HELP_CENTER_DETAILS = "helpCenterDetails";
    /**
     * Differs from the ACC_FEEDBACK_PAGE value only by the acc prefix and the leading capital.
     */
    @NonNull
    public static final String FEEDBACK_PAGE = "FeedBackPage";
    @NonNull
    public static final String ACTIVITY_CENTER = "activityCenter";
    /**
     * The value is downLoadList with a capital L, though the constant name joins DOWNLOAD as one
     * word.
     */
    @NonNull
    public static final String DOWNLOAD_LIST = "downLoadList";
    @NonNull
    public static final String SETTING = "setting";
    /**
     * The value morelist is all lowercase, despite the underscore in the constant name.
     */
    @NonNull
    public static final String MORE_LIST = "morelist";
    @NonNull
    public static final String ACCOUNT_DESTORY = "accountDestory";
    @NonNull
    public static final String DUCK_CONFIG = "duckConfig";
    @NonNull
    public static final String DUCK_PLAY_WAY = "duckPlayWay";
    @NonNull
    public static final String AIM_SETTING = "aimSetting";
    @NonNull
    public static final String MSG_DETAIL_PAGE = "msgDetailPage";
    @NonNull
    public static final String APPLY_GAMELIST = "applyGamelist";
    @NonNull
    public static final String APPLY_TRANS_LIST = "applyTransList";
    @NonNull
    public static final String SET_AUTO_STOP_TIME = "setAutoStopTime";

    @NonNull
    public static final String PUBG_PAGE = "pubgPage";
    @NonNull
    public static final String USER_PUBG_GIFT_PAGE = "userPubgGiftPage";

    @NonNull
    public static final String MSG_CENTER = "msgCenter";
}
