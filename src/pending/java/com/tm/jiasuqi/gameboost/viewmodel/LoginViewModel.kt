/*
 * Drives a phone-number login screen: Compose state holders keep the entered phone, code and
 * flags, while two MutableStateFlows report login progress (loginState) and SMS sending plus
 * countdown progress (uiState2). Sending a code needs a picture check first: updatePicCheckData
 * stores its ticket and randstr, sendCode or sendLogoutCode pass them to the repository, and a
 * successful send starts the countdown. login validates the fields, calls the repository and, on
 * success, resets payment selection, sets the push alias, refreshes login and heartbeat data and
 * re-caches ads. Repository calls run through the base class launch helper, and their results are
 * applied on Dispatchers.Main.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import app.client.BaseGameViewModel
import app.user.AppSettings
import app.user.UserRepository
import app.util.checkResult
import app.util.logInfo
import app.util.reportResult
import app.util.showToast
import app.util.trackEvent
import cn.jpush.android.api.JPushInterface
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.mode.PicCheckData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

@Stable
class LoginViewModel : BaseGameViewModel() {

    /**
     * Created on first use; refreshHeartBeat builds its own UserRepository rather than using this
     * one.
     */
    val repository: UserRepository by lazy { UserRepository() }

    /**
     * SMS progress: ResultIdle while the send request runs, ResultLoading when the countdown
     * starts, ResultSuccess with each tick label, ResultCancelled when the countdown ends, and
     * ResultError with a message on failure.
     */
    val uiState2 = MutableStateFlow<DataResult>(DataResult.ResultEmpty)

    val phone = mutableStateOf("")
    val code = mutableStateOf("")
    val agreementAccepted = mutableStateOf(false)

    val sendCodeEnabled = mutableStateOf(false)
    /**
     * Gates sendCode and sendLogoutCode: when false, no request is sent and picCheckRequired is
     * raised instead.
     */
    var loggedIn = false
    val loading = mutableStateOf(false)
    var phoneValid = false
    var picCheckData: PicCheckData? = null
    val picCheckRequired = mutableStateOf(false)

    /**
     * UiEmpty marks a successful login and UiError carries the message to show.
     */
    val loginState = MutableStateFlow<UiState>(UiState.UiLoading)
    /**
     * Plain re-entry guard for login; each validation return and each outcome of the request sets
     * it back to false.
     */
    var loggingIn = false

    val smsCountdownActive = mutableStateOf(false)

    fun login(navController: NavController) {
        // Ignores repeated taps while a login is still in flight.
        if (loggingIn) return
        loggingIn = true
        val phone = phone.value
        val code = code.value
        loginState.value = UiState.UiLoading
        // Only the length is checked here, so "1380013800" (10 characters) fails, while any
        // 11-character string passes without the leading-1 check that sendCode does.
        if (phone.isEmpty() || phone.length < 11) {
            loginState.value = UiState.UiError("请输入正确的手机号")
            loggingIn = false
            return
        } else if (code.isEmpty()) {
            loginState.value = UiState.UiError("请输入验证码")
            loggingIn = false
            return
        } else if (code.length != 6) {
            loginState.value = UiState.UiError("请输入正确的验证码")
            loggingIn = false
            return
        }
        // The first lambda handles a failed request: it tracks the failure with the error message
        // and releases the guard.
        launch({
            trackEvent(
                "App_LoginProcess",
                mapOf(
                    "Login_display" to 2,
                    "result" to "失败",
                    "errorcode" to "${it.message}"
                )
            )
            loginState.value = UiState.UiError("网络错误！登录失败")
            loggingIn = false
        }) {
            val loginResData = repository.loginWithCredentials(phone, code)
            // State and UI work happen on the main thread after the repository call returns.
            withContext(Dispatchers.Main) {
                // If loginWithCredentials returns null, neither branch runs, so the error state is
                // set and loggingIn is released here.
                if (loginResData == null) {
                    loginState.value = UiState.UiError("网络错误！登录失败")
                    loggingIn = false
                }
                // checkResult runs the first lambda with the error message for a failed result,
                // and the second with the success data.
                loginResData?.checkResult({ msg ->
                    loginState.value = UiState.UiError("$msg")
                    trackEvent(
                        "App_LoginProcess",
                        mapOf(
                            "Login_display" to 2,
                            "result" to "失败",
                            "errorcode" to "$msg"
                        )
                    )

                    // Failures are reported as a small JSON string with isSuccess false and the
                    // message embedded as is.
                    val resultData =
                        "{\"isSuccess\": false, \"error\": \"$msg\",\"type\":\"验证码\"}"
                    reportResult("login_result", resultData)
                    loggingIn = false
                }) {
                    //用户登陆成功后 将支付方式清除 选择默认位置
                    TMMainViewModel.payCurrent.clear()
                    TMMainViewModel.payList.value = ArrayList()
                    TMMainViewModel.selectPayPosition(1)
                    // The alias is the user id from the login response.
                    JPushInterface.setAlias(MainActivity.currentActivity(), 123, it?.user_info?.user_id ?: "")

                    // The response goes to refreshLoginData before refreshHeartBeat fetches user
                    // info, and both finish before loginState is set to UiEmpty.
                    refreshLoginData(it)
                    refreshHeartBeat()

                    loginState.value = UiState.UiEmpty
                    logInfo("userid : ${AppSettings.userId}")

                    clearAndReCacheAd()//更新广告

                    trackEvent(
                        "App_LoginProcess",
                        mapOf(
                            "Login_display" to 2,
                            "result" to "成功",
                            "num" to "${AppSettings.userId}",
                            "Login_first" to if ((it?.free_time ?: 0) > 0) "true" else "false"
                        )
                    )
                    val resultData =
                        "{\"isSuccess\": true, \"type\":\"验证码\"}"
                    reportResult("login_result", resultData)
                    loggingIn = false
                }

            }
        }

    }

    /**
     * Passes user info to refreshHeartbeatInfo only on a success result; the error and null
     * branches change nothing.
     */
    suspend fun refreshHeartBeat() {
        val result = UserRepository().getUserInfo()
        when (result) {
            is TMResult.SuccessResult -> {
                val userInfo = result.value
                refreshHeartbeatInfo(userInfo)
            }
            is TMResult.ErrorResult -> {
                val error = result.error
                val errorMessage = error.message
            }
            null -> {

            }
        }
    }

    fun sendCode(phone: String, type: String = "android_phone_login") {
        // Needs at least 11 characters starting with '1'; "23800138000" is rejected with a toast
        // before any flag changes.
        if (phone.length < 11 || phone.first().toString() != "1") {
            showToast("请输入正确的手机号码",true,false)
            return
        }
        phoneValid = true
        if (loggedIn) {
            // A stored picture check lets the request go ahead; without one, the button state is
            // turned back on.
            if (picCheckData != null) {
                sendCodeEnabled.value = false
                uiState2.value = DataResult.ResultIdle
                //发送短信请求
                launch({
                    uiState2.value = DataResult.ResultError("网络错误,请重试")
                }) {
                    // Sends the ticket and randstr saved by the last updatePicCheckData call.
                    val baseData = repository.login(phone, ticket, randstr, type)
                    withContext(Dispatchers.Main) {
                        baseData?.let { resData ->
                            when (resData) {
                                is TMResult.SuccessResult -> {
                                    resData.value
                                    // Only a success result starts the countdown; a null result
                                    // leaves uiState2 at ResultIdle.
                                    startSmsCountdown()
                                }
                                is TMResult.ErrorResult -> {
                                    val error = resData.error
                                    val msg = error.message
                                    trackEvent(
                                        "sendmsg_fail",
                                        mapOf(
                                            "num" to "$phone",
                                            "source" to "register_phone",
                                            "errorcode" to "$msg"
                                        )
                                    )
                                    uiState2.value = DataResult.ResultError("$msg")
                                }
                            }
                        }
                    }
                }
            } else {
                sendCodeEnabled.value = true
            }
        } else {
            sendCodeEnabled.value = false
            picCheckRequired.value = true
        }
    }

    /**
     * Same flow as sendCode but calls bindPhone, with no phone format check and no failure event.
     */
    fun sendLogoutCode(phone: String) {
        phoneValid = true
        if (loggedIn) {
            if (picCheckData != null) {
                sendCodeEnabled.value = false
                uiState2.value = DataResult.ResultIdle
                //发送短信请求
                launch({
                    uiState2.value = DataResult.ResultError("网络错误,请重试")
                }) {
                    val baseData = repository.bindPhone(phone, ticket, randstr)
                    withContext(Dispatchers.Main) {
                        baseData?.let { resData ->
                            when (resData) {
                                is TMResult.SuccessResult -> {
                                    resData.value
                                    startSmsCountdown()
                                }
                                is TMResult.ErrorResult -> {
                                    val error = resData.error
                                    val msg = error.message
                                    uiState2.value = DataResult.ResultError("$msg")
                                }
                            }
                        }
                    }
                }
            } else {
                sendCodeEnabled.value = true
            }
        } else {
            sendCodeEnabled.value = false
            picCheckRequired.value = true
        }
    }

    var ticket: String = ""
    var randstr: String = ""
    /**
     * Must be called before sending a code, since the send methods read picCheckData, ticket and
     * randstr.
     */
    fun updatePicCheckData(pData: PicCheckData) {
        picCheckData = pData
        ticket = pData.ticket
        randstr = pData.randstr
    }

    //登出游戏
    fun logOut(code: String, onLogOut: () -> Unit, onFailed: () -> Unit) {
        // A thrown failure or an error result calls onFailed on the main thread; a null result
        // from bindDevice calls neither callback.
        launch({
            withContext(Dispatchers.Main) {
                onFailed()
            }
        }) {
            repository.bindDevice(code)?.checkResult({
                withContext(Dispatchers.Main) {
                    onFailed()
                }
            }) {
                withContext(Dispatchers.Main) {
                    onLogOut()
                }
            }
        }
    }

    fun checkLogoutCode(onLogOut: () -> Unit, onFailed: (String) -> Unit) {
        launch({
            withContext(Dispatchers.Main) {
                onFailed("网络错误，请重试")
            }
        }) {
            // Uses the phone and code held in state, not parameters.
            repository.verifyCode(phone.value, code.value)?.checkResult({
                withContext(Dispatchers.Main) {
                    onFailed("$it")
                }
            }) {
                withContext(Dispatchers.Main) {
                    onLogOut()
                }
            }
        }
    }

    /**
     * 倒计时数字 60
     */
    fun startSmsCountdown() {
        // Emits 61 labels from 60 down to 0, one each second, so the countdown lasts about 61
        // seconds.
        launch {
            flow {
                for (i in 60 downTo 0) {
                    delay(1000)
                    // Pads single digits, so 9 becomes "09 s" and 10 stays "10 s".
                    if (i < 10) {
                        emit("0$i s")
                    } else {
                        emit("$i s")
                    }
                }
            }.flowOn(Dispatchers.IO)
                .onStart { uiState2.value = DataResult.ResultLoading }
                .onCompletion { uiState2.value = DataResult.ResultCancelled }
                .collect {
                    uiState2.value = DataResult.ResultSuccess(it)
                }
        }
    }

    /**
     * Returns the SMS state to its initial value, clearing any error or finished countdown.
     */
    fun resetUiState() {
        uiState2.value = DataResult.ResultEmpty
    }


}
