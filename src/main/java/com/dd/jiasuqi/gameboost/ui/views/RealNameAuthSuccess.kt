/*
 * After successful authentication, shows a toast, records the time in epoch seconds, then swaps
 * the auth dialog for the completion dialog.
 */
package com.dd.jiasuqi.gameboost.ui.views

import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.toast
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel

internal object RealNameAuthSuccess :
    Function0<Unit> {
    override fun invoke() {
        "认证成功！".toast()
        UserInfo.lastShowRealNameDialogTime = System.currentTimeMillis() / 1000
        AccViewModel.showRealNameAuthDoneDialog.value = true
        AccViewModel.showRealNameAuthDialog.value = false
    }
}
