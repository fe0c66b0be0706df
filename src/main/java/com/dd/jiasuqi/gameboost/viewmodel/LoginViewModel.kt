/*
 * Runs the phone login and logout flows for a Compose screen. It checks the phone and code input,
 * runs network calls through launch, and publishes progress through MutableStateFlow and Compose
 * state. SMS requests are gated by a picture verification step. verification_ready must be true
 * and setPicValue must have supplied data, or a send call only toggles the webview and loading
 * flags. Network results are passed on the Main dispatcher to handleSendCodeResult,
 * handleSendLogoutCodeResult or handleLoginResult.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import com.dd.jiasuqi.gameboost.base.BaseGameViewModel
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.mode.LoginResultData
import com.dd.jiasuqi.gameboost.mode.PicCheckData
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.checkResultCS
import com.dd.jiasuqi.gameboost.util.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

@Stable
class LoginViewModel : BaseGameViewModel() {
    /**
     * Created on first access and then reused by every request in this ViewModel except
     * refreshHeartBeat.
     */
    val userRepository by lazy { UserRepository() }
    /**
     * Starts at Init; the send methods move it to Sending or Error, and initSendCode puts it back
     * to Init.
     */
    val _sendCodeState = MutableStateFlow<SendCodeState>(SendCodeState.Init)

    // 图灵校验是否加载完成
    var verification_ready: Boolean = false

    // 图灵验证回调附带的参数
    var ticket: String = ""
    var randstr: String = ""

    // 是否点击发送按钮
    var hasClickSend: Boolean = false

    //显示图灵图形验证码的dialog
    val showPicWebView = mutableStateOf(false)

    //暂时隐藏图形验证码展示
    val hidePicWebView = mutableStateOf(false)

    //显示图灵图形验证码的加载框
    val showLoading = mutableStateOf(false)

    //图灵图形验证码的数据
    var data: PicCheckData? = null

    val loginState = MutableStateFlow<LoginState>(LoginState.Init)

    val inputPhone = mutableStateOf("")
    val inputCode = mutableStateOf("")
    val isAgree = mutableStateOf(false)
    val showTips = mutableStateOf(false)

    /**
     * 退出登录
     */
    fun logOut(onLogOut: () -> Unit, onFailed: () -> Unit) {
        // If logout() returns null, the safe call skips checkResultCS, so onLogOut is not called;
        // onFailed then runs only through the launch error lambda.
        launch({ _, _ -> onFailed() }) { userRepository.logout()?.checkResultCS({ onFailed() }, { onLogOut() }) }
    }

    /**
     * 退出登录 短信验证码
     */
    fun sendLogoutCode(phone: String) {
        // Set before the readiness check, so it records the tap even when the request is deferred
        // to the loading or verification step.
        hasClickSend = true
        // There are three outcomes: not ready shows the loader; ready without data opens the
        // verification webview; ready with data sends ticket and randstr.
        if (verification_ready) {
            if (data != null) {
                showPicWebView.value = false
                _sendCodeState.value = SendCodeState.Sending
                launch({ _, _ ->
                    _sendCodeState.value =
                        SendCodeState.Error("网络错误,请重试")
                }) {
                    val result = userRepository.logoutSendCode(phone, ticket, randstr)
                    withContext(Dispatchers.Main) {
                        handleSendLogoutCodeResult(result)
                    }
                }
            } else {
                //优先展示图灵验证的webview
                showPicWebView.value = true
            }
        } else {
            showPicWebView.value = false
            showLoading.value = true
        }
    }

    /**
     * 退出登录 验证短信验证码
     */
    fun checkLogoutCode(onLogOut: () -> Unit, onFailed: (String) -> Unit) {
        // Reads the phone and code from inputPhone and inputCode, not from parameters, so the
        // screen must fill both before calling.
        launch({ _, e -> onFailed(e.message.toString()) }) { userRepository.checkLogoutCode(inputPhone.value, inputCode.value)?.checkResultCS({ onFailed(it.toString()) }, { onLogOut() }) }
    }

    /**
     * Must run before a send call can go out, because a non-null data is what lets the send
     * methods proceed.
     */
    fun setPicValue(pData: PicCheckData) {
        data = pData
        ticket = pData.ticket
        randstr = pData.randstr
    }

    fun sendCode(
        phone: String,
        type: String = "android_phone_login",
    ) {
        when {
            // The length test short-circuits, so first() is only reached for strings of 11 or more
            // characters. For example, "13800000000" passes, "23800000000" and "1380000000" are
            // rejected, and longer strings starting with 1 also pass.
            phone.length < 11 || phone.first().toString() != "1" -> {
                "请输入正确的手机号码".toast(true)
                return
            }
            else -> {
                hasClickSend = true
                if (verification_ready) {
                    if (data != null) {
                        showPicWebView.value = false
                        _sendCodeState.value = SendCodeState.Sending
                        launch({ _, _ ->
                            _sendCodeState.value =
                                SendCodeState.Error("网络错误,请重试")
                        }) {
                            // Uses the ticket and randstr copied in by setPicValue, together with
                            // the type, which defaults to the Android phone login value.
                            val result = userRepository.sendCode(phone,  ticket, randstr, type)
                            withContext(Dispatchers.Main) {
                                handleSendCodeResult(result, phone)
                            }
                        }
                    } else {
                        //优先展示图灵验证的webview
                        showPicWebView.value = true
                    }
                } else {
                    showPicWebView.value = false
                    showLoading.value = true
                }
            }
        }
    }

    fun initSendCode() {
        _sendCodeState.value = SendCodeState.Init
    }

    fun setSmsCodeTime() {
        // The start, finish and collector handlers each receive this ViewModel so they can update
        // its state.
        launch {
            // 短信验证码倒计时
            // Start, then one Success per second from "60 s" down to "00 s", then Finish, so the
            // countdown lasts about 61 seconds.
            flow { smsCodeCountdown() }
                .flowOn(Dispatchers.Default)
                .onStart(LoginViewModelSetSmsCodeTimeStart(this@LoginViewModel))
                .onCompletion(LoginViewModelSetSmsCodeTimeFinish(this@LoginViewModel))
                .collect(LoginViewModelSetSmsCodeTimeCollector(this@LoginViewModel))
        }
    }

    suspend fun refreshHeartBeat() {
        // Uses a new UserRepository rather than the lazy one; a null result is ignored, and only
        // Success updates the heartbeat info.
        UserRepository().getHeartBeat()?.let { result ->
            when (result) {
                is TMResult.Success -> refreshHeartbeatInfo(result.data as LoginResultData.UserInfo)
                is TMResult.Error -> result.exception.message
            }
        }
    }

    fun login(navController: NavController) {
        val phone = inputPhone.value
        val code = inputCode.value
        // StateFlow skips a value equal to the current one, so resetting to Init lets a repeated
        // error be emitted again.
        loginState.value = LoginState.Init
        // Only a minimum length is checked, with no leading-1 check as in sendCode; "138" fails,
        // and 11 or more characters pass.
        if (phone.isEmpty() || phone.length < 11) {
            loginState.value = LoginState.Error("请输入正确的手机号")
            return
        }
        if (code.isEmpty()) {
            loginState.value = LoginState.Error("请输入验证码")
            return
        }
        // The code must be exactly 6 characters, so "12345" is rejected here.
        if (code.length != 6) {
            loginState.value = LoginState.Error("请输入正确的验证码")
            return
        }
        // On failure, a sensors event with Login_display 2 and the error message is recorded
        // before the screen sees the error state.
        launch({_, e ->
            // 神策上报
            addSensorsEventV2(
                "App_LoginProcess",
                mapOf(
                    "Login_display" to 2,
                    "result" to "失败",
                    "errorcode" to e.message.toString()
                )
            )
            loginState.value = LoginState.Error("网络错误！登录失败")
        }) {
            val result = userRepository.login(phone, code)
            withContext(Dispatchers.Main) {
                handleLoginResult(result)
            }
        }
    }
}
