/*
 * Top-level helpers that reset the ad cache and copy a login result into the shared UserInfo
 * singleton and the UI flags. reFreshLoginData stores each user field, using empty or zero when
 * the result or its user_info is null. It then derives the display name and VIP flags, and finally
 * shows either the free-time notice or the main ad dialog.
 */
@file:JvmName("LoginViewModelKt")

package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.ad.AdShowManager
import com.dd.jiasuqi.gameboost.ad.adData9
import com.dd.jiasuqi.gameboost.mode.LoginResultData
import com.dd.jiasuqi.gameboost.ui.freeTime
import com.dd.jiasuqi.gameboost.ui.showLoginsucess
import com.dd.jiasuqi.gameboost.ui.showMainAdDialog
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.getHideStr
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.toDateLong

fun clearAndReCacheAd() {
    AdShowManager.adCacheList.clear()
    logD("clearAndReCacheAd")
    // The cache was just cleared, so the lookup is null here and adData9 is cached again whenever
    // it is set.
    if (adData9 != null && AdShowManager.adCacheList[adData9!!.id] == null) {
        logD("AdShowManager.showOrCacheAd(adData9!!)")
        AdShowManager.showOrCacheAd(adData9!!)
    }
}
fun reFreshLoginData(
    it: LoginResultData?,
) {
    UserInfo.apply {
        this.token = it?.token ?: ""
        logD("token:${this.token}  it：$it")
        // Unlike the other fields, the picture keeps its previous value when the result has none.
        this.userPic = it?.user_info?.head_image_url ?: this.userPic
        this.phone = it?.user_info?.user_account ?: ""
        this.pcTime = it?.user_info?.total_minutes?.toInt() ?: 0
        this.nowStartTime =
            if (it?.now_time != null) it.now_time.toDateLong() else 0
        this.phoneTime = it?.user_info?.vpn_special_time ?: 0
        this.userStatus = it?.user_info?.user_status ?: 0
        this.userId = it?.user_info?.user_id ?: ""
    }
    UserInfo.apply {
        val nickName = it?.user_info?.nick_name
        // The name falls back to the masked phone, then to a fixed anonymous label when both are
        // empty.
        this.userNick = when {
            !nickName.isNullOrEmpty() -> {
                nickName.toString()
            }
            this.phone.isNotEmpty() -> {
                getHideStr(this.phone)
            }
            else -> "匿名用户"
        }
        TMMainViewModel.userName.value =
            if (this.userNick.length == 11) getHideStr(this.userNick)
            else this.userNick
        //// vip
        this.isVip = this.phoneTime > 0
        com.dd.jiasuqi.gameboost.acc.isVip.value = this.isVip
        this.isSVip = this.pcTime > 0
        this.isLogin = true
        // A null result or a null free_time counts as zero, which leads to the ad dialog.
        if ((it?.free_time ?: 0) > 0) {
            freeTime.value = it!!.free_time ?: 0
            showLoginsucess.value = true
        }else{
            showMainAdDialog()
        }
        TMMainViewModel.isLogin.value = true
        // The last write wins, so the shared isVip flag ends up holding isSVip, which comes from
        // pcTime.
        com.dd.jiasuqi.gameboost.acc.isVip.value = UserInfo.isSVip
    }
}
