/*
 * Starts a user login, either through the one-key login page of OneKeyLoginManager when
 * App.PHONE_INFO_STATE is true, or by navigating to the app's "login" route. In the one-key path,
 * an action listener mirrors the agreement checkbox into ConfigUtils.check. The first
 * openLoginAuth callback closes the page on failure codes, and the second parses a token and, on
 * code 1000, exchanges it through UserRepository in a background coroutine. A successful exchange
 * resets booked-game state, refreshes login, ad and VIP data, closes the page and runs the
 * caller's action. In the navigation path the action is stored in mLoginSuccessAction instead.
 */
package com.dd.jiasuqi.gameboost.util

import androidx.navigation.NavController
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.acc.isVip
import com.dd.jiasuqi.gameboost.acc.vipTime
import com.dd.jiasuqi.gameboost.ad.growmore.getAwardVideoInfo
import com.dd.jiasuqi.gameboost.mode.ShanYanLoginData
import com.dd.jiasuqi.gameboost.mode.ShanyanLoginToken
import com.dd.jiasuqi.gameboost.ui.ConfigUtils
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import com.dd.jiasuqi.gameboost.viewmodel.clearAndReCacheAd
import com.dd.jiasuqi.gameboost.viewmodel.reFreshLoginData
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Global holder for the success callback, assigned only in the navigation branch; the one-key
 * branch invokes its own parameter and never reads or writes this.
 */
var mLoginSuccessAction: (() -> Unit)? = null

/**
 * 跳转登录页面，或者一键登录闪验页面
 */
fun startLoginActivity(navController: NavController, loginSuccessAction: (() -> Unit)? = null) {
    "startLoginActivity ".logD()
    // The flag alone picks the branch, so callers get the same callback contract either way but it
    // is delivered through different routes.
    if (App.PHONE_INFO_STATE) { //开启闪验
        val oneKeyLoginManager = OneKeyLoginManager.getInstance()
        // The page theme is built from the application context rather than the NavController, so
        // it does not depend on the calling screen.
        oneKeyLoginManager.setAuthThemeConfig(
            ConfigUtils.getHConfig(
                App.CONTEXT
            ), null
        )
        // Resets the mirrored checkbox state before the page opens, so a tick from an earlier
        // session does not carry over.
        ConfigUtils.check = false
        OneKeyLoginManager.getInstance()
            .setActionListener { code, action, message ->
                //复选框状态变化时同步勾选状态
                when (code) {
                    // Only code 2 (checkbox events) is handled; action 0 clears and 1 sets the
                    // flag, and any other code or action leaves it unchanged.
                    2 ->
                        when (action) {
                            0 -> {
                                ConfigUtils.check = false
                            }
                            1 -> {
                                ConfigUtils.check = true
                            }
                        }
                }
            }
        // Loading is hidden before opening; the failure paths below hide it again after a login
        // attempt.
        OneKeyLoginManager.getInstance().setLoadingVisibility(false)
        OneKeyLoginManager.getInstance().openLoginAuth(
            false, { code, result ->
                //拉起闪验页面
                "openLoginAuth : code : $code".logD()
                "openLoginAuth : result : $result".logD()
                // Any code other than 1000 or 1031 closes the page at once; for example, 1000
                // leaves it open for the user to confirm.
                if (code != 1000 && code != 1031) {
                    //finish闪验页面
                    OneKeyLoginManager.getInstance().finishAuthActivity()
                }
            }) { code, result ->
            //获取闪验 token
            "openLoginAuth2 : code : $code".logD()
            "openLoginAuth2 : result : $result".logD()
            // The result is parsed before the code is checked, so this runs for every code, not
            // just 1000. A parse failure ends this callback without starting a login.
            val token = runCatching {
                // A null result from fromJson makes the .token access throw, which runCatching
                // also turns into an early return.
                Gson().fromJson(
                    result,
                    ShanyanLoginToken::class.java
                ).token.toString()
            }.getOrNull() ?: return@openLoginAuth
            // Only 1000 continues; every other code is dropped silently, with no toast or event.
            when (code) {
                //1000代表获取token成功的回调 其他回调为失败
                1000 -> {
                    // GlobalScope with no dispatcher runs on Dispatchers.Default and is not tied
                    // to any screen, so every UI call below is wrapped in
                    // withContext(Dispatchers.Main).
                    val job = GlobalScope.launch {
                        try {
                            val oneKeyLogin =
                                UserRepository().oneKeyLogin(ShanYanLoginData(token))
                            // A null response clears the loading state and shows a failure toast;
                            // the auth page stays open.
                            if (oneKeyLogin != null) {
                                // The first lambda reports a failed login with the error value as
                                // its code and shows that value as a toast only when it is
                                // non-null; the second lambda handles success.
                                oneKeyLogin.checkResultCS(
                                    {
                                        addSensorsEventV2(
                                            "App_LoginProcess",
                                            mapOf(
                                                "Login_display" to 1,
                                                "result" to "失败",
                                                "errorcode" to "$it"
                                            )
                                        )
                                        withContext(Dispatchers.Main) {
                                            OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                                            if (it != null) {
                                                it.toast()
                                            }
                                        }
                                    },
                                    {
                                        // Clears the previous account's booked games and restarts
                                        // paging at 1, so the list reloads for the new user.
                                        TMMainViewModel.localBookedGames.clear()
                                        TMMainViewModel.bookGameListData.value = mutableListOf()
                                        TMMainViewModel.bookListPage = 1
                                        reFreshLoginData(it)
                                        // Login_first is "true" only when free_time is present and
                                        // positive; for example, null or 0 gives "false".
                                        addSensorsEventV2(
                                            "App_LoginProcess",
                                            mapOf(
                                                "Login_display" to 1,
                                                "result" to "成功",
                                                "num" to UserInfo.userId.toString(),
                                                "Login_first" to
                                                    if (it?.free_time != null && it.free_time > 0) "true" else "false"
                                            )
                                        )
                                        clearAndReCacheAd()
                                        val heartBeat =
                                            UserRepository().getHeartBeat()
                                        // A null heartbeat skips the profile update without any
                                        // message, yet login still completes below.
                                        if (heartBeat != null) {
                                            heartBeat.checkResultCS {
                                                "getHeartBeat:$oneKeyLogin".logD()
                                                val userInfo = it
                                                // A missing vpn_special_time becomes 0, and VIP
                                                // status is true only above 0; for example, 0 gives
                                                // isVip false.
                                                UserInfo.phoneTime =
                                                    userInfo?.vpn_special_time ?: 0
                                                UserInfo.isVip = UserInfo.phoneTime > 0
                                                UserInfo.phone =
                                                    userInfo?.user_account ?: ""
                                                // The account string doubles as the nickname, and a
                                                // null or empty account becomes "匿名用户".
                                                val nickname =
                                                    userInfo?.user_account
                                                UserInfo.userNick =
                                                    if (nickname.isNullOrEmpty()) "匿名用户" else nickname.toString()
                                                // Only a nickname of exactly 11 characters goes
                                                // through getHideStr; any other length is shown as
                                                // is.
                                                TMMainViewModel.userName.value =
                                                    if (UserInfo.userNick.length == 11) getHideStr(
                                                        UserInfo.userNick
                                                    ) else UserInfo.userNick
                                                // Publishes the refreshed values to the shared
                                                // observables, with phoneTime converted to Float.
                                                isVip.value = UserInfo.isVip
                                                vipTime.value = UserInfo.phoneTime.toFloat()
                                            }
                                        }
                                        getAwardVideoInfo()
                                        // The toast and the page close both need the main thread;
                                        // the page stays open until this point.
                                        withContext(Dispatchers.Main) {
                                            " 登录成功".toast()
                                            OneKeyLoginManager.getInstance()
                                                .finishAuthActivity()
                                        }
                                        // Runs after the Main block returns, so the caller's
                                        // action does not run inside
                                        // withContext(Dispatchers.Main).
                                        loginSuccessAction?.invoke()
                                    })
                            } else {
                                withContext(Dispatchers.Main) {
                                    OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                                    " 登录失败".toast(true)
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception from the request or the callbacks ends here: loading
                            // is hidden, a failure event carries e.message, and a toast follows.
                            withContext(Dispatchers.Main) {
                                OneKeyLoginManager.getInstance().setLoadingVisibility(false)
                            }
                            addSensorsEventV2(
                                "App_LoginProcess",
                                mapOf(
                                    "Login_display" to 1,
                                    "result" to "失败",
                                    "errorcode" to "${e.message}"
                                )
                            )
                            withContext(Dispatchers.Main) {
                                " 登录失败".toast(true)
                            }
                        }
                    }
                    job.invokeOnCompletion {
                        job.cancel()
                    }
                }
                else -> {}
            }
        }
    } else {  //跳转登录页面
        mLoginSuccessAction = loginSuccessAction
        // launchSingleTop prevents a second copy of the login destination when it is already at
        // the top of the back stack.
        navController.navigate("login") {
            launchSingleTop = true
        }
    }
}
