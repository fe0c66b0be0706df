/*
 * For a user without real-name auth, marks the auth as deferred, runs nameAuthLaterAction in a
 * coroutine and records the dialog time in epoch seconds; the dialog is hidden in every case.
 */
package com.dd.jiasuqi.gameboost.ui.views

import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import com.dd.jiasuqi.gameboost.viewmodel.nameAuthLaterAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NameAuthLaterClick(
    private val scope: CoroutineScope,
) :
    Function0<Unit> {
    override fun invoke() {
        logD("UserInfo.userRealNameAuth.not() ： ${UserInfo.userRealNameAuth.not()}")
        if (!UserInfo.userRealNameAuth) {
            //暂不认证
            logD("nameAuthLaterAction： $nameAuthLaterAction")
            UserInfo.realNameAuthLater = true
            // launch returns at once, so the timestamp below is written before nameAuthLaterAction
            // finishes.
            scope.launch {
                nameAuthLaterAction(this)
            }
            UserInfo.lastShowRealNameDialogTime = System.currentTimeMillis() / 1000
        }
        AccViewModel.showRealNameAuthDialog.value = false
    }
}
