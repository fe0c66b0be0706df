/*
 * Closes the real-name dialog and records the close time as epoch seconds in
 * UserInfo.lastShowRealNameDialogTime.
 */
package com.dd.jiasuqi.gameboost.ui.views

import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel

object RealNameAuthDismiss : Function0<Unit> {
    override fun invoke() {
        //关闭窗口
        AccViewModel.showRealNameAuthDialog.value = false
        UserInfo.lastShowRealNameDialogTime = System.currentTimeMillis() / 1000
    }
}
