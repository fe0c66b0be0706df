/*
 * Turns a login result into view-model state and analytics. A null result is ignored. A failure
 * sets an error state and reports the error code. A success resets the shared booked-game list and
 * its paging, refreshes the login data, then the heartbeat, caches ads again and reports the user
 * id.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.mode.LoginResultData
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.checkResultCS
import com.dd.jiasuqi.gameboost.util.logD

/**
 * 处理登录结果
 */
suspend fun LoginViewModel.handleLoginResult(authResultState: TMResult<LoginResultData>?) {
    // A null result changes no state and sends no event.
    authResultState?.let {
        // checkResultCS picks the branch. On success, paging goes back to page 1, and the
        // heartbeat refresh runs only after reFreshLoginData. Login_first is "true" only when
        // free_time is above 0, so a null payload or 0 gives "false".
        checkResultCS(it, onFail = { errorCode ->
            loginState.value = LoginState.Error(errorCode.toString())
            //神策---------------------------------------------------
            addSensorsEventV2(
                "App_LoginProcess", mapOf(
                    "Login_display" to 2,
                    "result" to "失败",
                    "errorcode" to errorCode.toString()
                )
            )
            //-----------------------------------------------
        }, onSuccess = {
            //清空预约列表数据
            TMMainViewModel.localBookedGames.clear()
            TMMainViewModel.bookGameListData.value = mutableListOf()
            TMMainViewModel.bookListPage = 1
            //更新用户信息
            reFreshLoginData(it)
            //只有登录成功后才更新心跳
            refreshHeartBeat()
            loginState.value = LoginState.Success
            logD("userid : ${UserInfo.userId}")

            clearAndReCacheAd()

            //神策---------------------------------------------------
            addSensorsEventV2(
                "App_LoginProcess", mapOf(
                    "Login_display" to 2,
                    "result" to "成功",
                    "num" to UserInfo.userId.toString(),
                    "Login_first" to if ((it?.free_time ?: 0) > 0) "true" else "false"
                )
            )
            //-----------------------------------------------
        })
    }
}
