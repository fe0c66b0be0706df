/*
 * Applies a login response to stored user settings and shared UI state, and holds two helpers for
 * ads and server sync. reFreshLoginData writes the response into AppSettings, derives the display
 * name and membership flags from those stored values, marks login success, then starts a
 * background feedback-settings request. New users trigger oppoUpLoad(2). clearAndReCacheAd drops
 * cached ad loaders and re-requests adData9.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import acc.connected
import app.ad.AdShowManager
import ad.adData9
import app.user.AppSettings
import app.user.UserRepository
import util.log
import util.maskPhone
import util.toMillis
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.mode.LoginResultData
import com.tm.jiasuqi.gameboost.ui.freeTime
import com.tm.jiasuqi.gameboost.ui.freeTimeShown
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

fun clearAndReCacheAd() {
    AdShowManager.loaders.clear()
    log("clearAndReCacheAd")
    // Right after the clear, the lookup finds no loader unless one was added in between, so a
    // non-null adData9 is normally requested again.
    if (adData9 != null && AdShowManager.loaders[adData9!!.id] == null) {
        log("AdShowManager.showOrCacheAd(adData9!!)")
        AdShowManager.showOrCacheAd(adData9!!)
    }
}


  fun reFreshLoginData(
       it: LoginResultData?
    ) {
        // A null response resets token, phone, user id, status and time counters to empty or zero,
        // while userPic keeps its stored value.
        AppSettings.token = it?.token ?: ""
        log("token:" + AppSettings.token2 + "  it：" + it)
        AppSettings.userPic = (it?.user_info?.head_image_url ?: AppSettings.userPic)
        AppSettings.phone = it?.user_info?.user_account ?: ""
        AppSettings.pcTime = it?.user_info?.total_minutes?.toInt() ?: 0
        AppSettings.nowStartTime = it?.now_time?.let { it1 -> toMillis(it1) } ?: 0L
        AppSettings.phoneTime = it?.user_info?.vpn_special_time ?: 0
        AppSettings.userStatus = it?.user_info?.user_status ?: 0
        AppSettings.userId = it?.user_info?.user_id ?: ""
        val userNick = it?.user_info?.nick_name
        // Falls back from nickname to masked phone to the fixed anonymous label; no nickname but a
        // stored phone gives the masked phone.
        val userName =  if (!userNick.isNullOrEmpty()) {
            userNick.toString()
        } else if (AppSettings.phone2.length > 0) {
            AppSettings.phone2.maskPhone()
        } else {
            "匿名用户"
        }
        AppSettings.userNick = userName
        // An 11-character name is masked like a phone number before display.
        TMMainViewModel.Companion.userPhone.value =  if (AppSettings.userNick2.length == 11) AppSettings.userNick2.maskPhone() else AppSettings.userNick2
        // phoneTime2 above 0 sets isVip; pcTime2 above 0 sets isSVip.
        AppSettings.isVip = AppSettings.phoneTime2 > 0

        connected.value = AppSettings.isVip2
        AppSettings.isSVip = AppSettings.pcTime2 > 0
        AppSettings.isLogin = true
        val free = it?.free_time
        // Free time is shown only when positive; otherwise freeTime keeps its previous value.
        if (free != null && free > 0) {
            freeTime.value = free
            freeTimeShown.value = true
        }
        if (it?.new_user == true) {
            oppoUpLoad(2)
        }

            TMMainViewModel.loginSuccess.value = true
        connected.value = AppSettings.isConnected



// 获取反馈显示设置
                MainScope().launch {
                    // Runs on the main dispatcher; any failure leaves the feedback state
                    // unchanged.
                    try {
                        val userRepository = UserRepository()
                        val serverResult = userRepository.getShowFeedback()
                        if (serverResult is TMResult.SuccessResult) {
                            serverResult.value?.let { feedbackData ->
                                com.tm.jiasuqi.gameboost.MainActivity.visibleState.value = feedbackData.show == true
                                com.tm.jiasuqi.gameboost.MainActivity.selectedGameId.value = feedbackData.status
                            }
                        } else if (serverResult is TMResult.ErrorResult) {
                            serverResult.error.message
                        }
                    } catch (e: Throwable) {
                        // 失败时忽略
                    }
                }

    }


fun oppoUpLoad(state: Int) {
    // Fire-and-forget on the IO dispatcher; exceptions are swallowed, so the caller never learns
    // the outcome.
    MainScope().launch(Dispatchers.IO) {
        try {
            val userRepository = UserRepository()
            val serverResult = userRepository.syncState(state)
            if (serverResult is TMResult.SuccessResult) {
                val data = serverResult.value
            } else if (serverResult is TMResult.ErrorResult) {
                val errorMsg = serverResult.error.message
            }
        } catch (e: Exception) {
            // 失败时忽略
        }
    }
}
