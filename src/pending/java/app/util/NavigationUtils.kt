/*
 * Starts a user login in one of two ways. When App is initialized it opens the Shanyan one-tap
 * auth page and keeps the agreement-checkbox flag in sync. A token arriving with code 1000 is sent
 * to UserRepository in a GlobalScope coroutine. Otherwise it stores the callback and navigates to
 * the "login" route. On success it resets main-list paging, refreshes login data, records tracking
 * and report events, binds the push alias, refreshes ad caches, and reloads user info into
 * AppSettings and the acc state holders. It then dismisses the page and invokes the callback,
 * while failures clear the page's loading state and usually show a toast.
 */
package app.util

import androidx.navigation.NavController
import app.acc.accStartTime
import app.acc.connected
import app.acc.delayMillis
import app.acc.speedRatio
import app.ad.sdk3.fetchAwardVideoInfo
import app.shanyan.ShanyanManager
import app.user.AppSettings
import app.user.UserRepository
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.mode.ShanYanLoginData
import com.tm.jiasuqi.gameboost.mode.ShanyanLoginToken
import com.tm.jiasuqi.gameboost.ui.LoginPageUtils
import com.tm.jiasuqi.gameboost.viewmodel.TMMainViewModel
import com.tm.jiasuqi.gameboost.viewmodel.clearAndReCacheAd
import com.tm.jiasuqi.gameboost.viewmodel.refreshLoginData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Set by the navigation branch of startLoginActivity so the caller's callback outlives this call,
 * because that branch cannot invoke it itself.
 */
var pendingCallback: (() -> Unit)? = null

/**
 * The default navController is evaluated at every call that omits it, even when the dialog branch
 * runs, so the `!!` throws whenever MainActivity has no controller at that moment.
 */
fun startLoginActivity(
    navController: NavController = MainActivity.navController()!!,
    callback: (() -> Unit)? = null
) {
    "startLoginActivity ".logDebug()
    // The Shanyan dialog is built from App.context, so that branch runs only once App is
    // initialized; before that the plain login screen is used instead.
    if (App.isInitialized()) {
        ShanyanManager.getInstance().showLoginDialog(
            LoginPageUtils.buildLoginDialog(App.context),
            null
        )
        //勾选同意协议
        LoginPageUtils.agreementChecked = false
        // Only events of type 2 are handled: action 0 clears the flag, action 1 sets it, and any
        // other action or type leaves it unchanged.
        ShanyanManager.getInstance().setAuthEventListener { type, action, msg ->
            // type 2: 协议勾选状态变化
            if (type == 2) {
                when (action) {
                    0 -> LoginPageUtils.agreementChecked = false
                    1 -> LoginPageUtils.agreementChecked = true
                }
            }

        }
        // The loading state is cleared before the page opens, so the page does not start out in
        // loading mode.
        ShanyanManager.getInstance().setLoading(false)
        // The first lambda receives the result of opening the page, and the second carries the
        // JSON that holds the token.
        ShanyanManager.getInstance().openLoginAuth(false, { code, result ->
            "openLoginAuth : code : $code".logDebug()
            "openLoginAuth : result : $result".logDebug()

            // Any code other than 1000 or 1031 closes the page; for example, a code of 1001
            // dismisses it.
            if (!(code == 1000 || code == 1031)) {
                ShanyanManager.getInstance().dismissAuthPage()
            }
        }, { code, result ->
            "openLoginAuth2 : code : $code".logDebug()
            "openLoginAuth2 : result : $result".logDebug()
            // The token is parsed for every code, before the check below. A parse failure ends
            // this callback without starting a login.
            val etxId = runCatching {
                Gson().fromJson(
                    result,
                    ShanyanLoginToken::class.java
                ).token.toString()
            }.getOrNull() ?: return@openLoginAuth

            // For any other code with a parsable token, nothing happens here and the page is not
            // dismissed by this callback.
            if (code == 1000) { // 拿到token后校验登录
                val job =
                    GlobalScope.launch {
                        try {
                            val loginResult = UserRepository().loginByShanYan(
                                ShanYanLoginData(
                                    etxId
                                )
                            )
                            // A null result clears the loading state and shows a failure toast;
                            // the page stays open.
                            if (loginResult != null) {
                                // The first lambda handles a failed result and the second a
                                // successful one; both can suspend, which lets them call
                                // withContext.
                                loginResult.handleTMResult(
                                    {
                                        // 失败回调
                                        trackEvent(
                                            "App_LoginProcess",
                                            mapOf(
                                                "Login_display" to 1,
                                                "result" to "失败",
                                                "errorcode" to it.toString()
                                            )
                                        )
                                        reportLoginResult(
                                            "login_result",
                                            "{\"isSuccess\": false, \"error\": \"${it}\",\"type\":\"一键登录\"}"
                                        )
                                        withContext(Dispatchers.Main) {
                                            ShanyanManager.getInstance().setLoading(false)
                                            // A null error still clears the loading state but
                                            // shows no toast.
                                            if (it != null) {
                                                it.showToast()
                                            }
                                        }
                                    }, { loginResultData ->
                                        TMMainViewModel.tmMainItems.clear()
                                        TMMainViewModel.tmMainItemList.value = ArrayList()
                                        TMMainViewModel.pageIndex = 1
                                        refreshLoginData(loginResultData)
                                        // Login_first is "true" only when free_time is above zero,
                                        // and a null free_time counts as 0.
                                        trackEvent(
                                            "App_LoginProcess",
                                            mapOf(
                                                "Login_display" to 1,
                                                "result" to "成功",
                                                "num" to AppSettings.userId.toString(),
                                                "Login_first" to if ((loginResultData?.free_time
                                                        ?: 0) > 0
                                                ) "true" else "false"
                                            )
                                        )
                                        // 极光alias与用户id绑定
                                        JPushInterface.setAlias(
                                            MainActivity.currentActivity(),
                                            123,
                                            loginResultData?.user_info?.user_id ?: ""
                                        )
                                        reportLoginResult(
                                            "login_result",
                                            "{\"isSuccess\": true, \"type\":\"一键登录\"}"
                                        )
                                        //更新广告缓存
                                        clearAndReCacheAd()

                                        // If getUserInfo returns null, this block is skipped, but
                                        // the award-video fetch, the success toast, the dismissal
                                        // and the callback still run.
                                        UserRepository().getUserInfo()?.handleTMResult(
                                            onSuccess = { loginResultData ->
                                                (
                                                    "getHeartBeat:" + loginResult.toString()
                                                ).logDebug()
                                                // 手机时长
                                                AppSettings.phoneTime =
                                                    loginResultData?.vpn_special_time ?: 0
                                                // 手机是否vip
                                                AppSettings.isVip =
                                                    AppSettings.phoneTime2 > 0
                                                // 用户手机号
                                                AppSettings.phone =
                                                    loginResultData?.user_account ?: ""
                                                // 用户昵称
                                                AppSettings.userNick =
                                                    if (loginResultData?.user_account.isNullOrEmpty()) "匿名用户" else loginResultData?.user_account.toString()
                                                TMMainViewModel.userNickLiveData.value =
                                                    if (AppSettings.userNick2.length == 11) maskMiddle(
                                                        AppSettings.userNick2
                                                    ) else AppSettings.userNick2
                                                // 是否vip
                                                connected.value =
                                                    AppSettings.isVip2
                                                accStartTime.value =
                                                    loginResultData?.ad_free_time ?: 0L
                                                AppSettings.adFreeTime =
                                                    accStartTime.value.toLong()
                                                // 系统时间
                                                delayMillis.value =
                                                    (loginResultData?.cur_timestamp
                                                        ?: 0) * 1000
                                                speedRatio.value =
                                                    AppSettings.phoneTime2.toFloat()
                                            }
                                        )

                                        //启动获取激励广告数据
                                        fetchAwardVideoInfo()

                                        // The toast and dismissal run on the main thread, and once
                                        // withContext returns the callback runs back on the
                                        // coroutine's background dispatcher, not on the main
                                        // thread.
                                        withContext(Dispatchers.Main) {
                                            " 登录成功".showToast()
                                            ShanyanManager.getInstance().dismissAuthPage()
                                        }
                                        callback?.invoke()
                                    }
                                )
                            } else {
                                // A null response only clears loading and shows a failure toast;
                                // no tracking event or report is sent.
                                withContext(Dispatchers.Main) {
                                    ShanyanManager.getInstance().setLoading(false)
                                    " 登录失败".showToast(true)
                                }
                            }
                        } catch (e: Exception) {
                            withContext(Dispatchers.Main) {
                                ShanyanManager.getInstance().setLoading(false)
                            }
                            trackEvent(
                                "App_LoginProcess",
                                mapOf(
                                    "Login_display" to 1,
                                    "result" to "失败",
                                    "errorcode" to e.message.toString()
                                )
                            )
                            reportLoginResult(
                                "login_result",
                                "{\"isSuccess\": false, \"error\": \"${e.message}\",\"type\":\"一键登录\"}"
                            )
                            withContext(Dispatchers.Main) {
                                " 登录失败".showToast(true)
                            }
                        }
                    }
                job.invokeOnCompletion { job.cancel() }
            }
        })
    } else {
        // The callback is stored rather than invoked, and launchSingleTop keeps a "login"
        // destination already on top of the back stack from being pushed again.
        pendingCallback = callback
        navController.navigate("login") {
            launchSingleTop = true
        }
    }
}
