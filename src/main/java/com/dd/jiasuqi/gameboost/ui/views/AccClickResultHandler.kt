package com.dd.jiasuqi.gameboost.ui.views

import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import com.dd.jiasuqi.gameboost.viewmodel.nameAuthLaterAction

/**
 * Result codes other than 0, 1001 and 1002 are ignored.
 */
internal fun invokeWithCodes(data: ServerData, resultCode: Int, retryCount: Int) {
    when (resultCode) {
        0 -> startAccGame(data)
        1001 -> if (UserInfo.userRealNameAuth) {
            // With real-name auth, only a positive retry count proceeds; otherwise the
            // under-age time tips are raised.
            if (retryCount > 0) startAccGame(data)
            else AccViewModel.showRealNameAuthTimeTipsDialog.value = true
        } else {
            startAccGame(data)
        }
        1002 -> {
            // The real-name dialog is shown; its "later" choice resumes the game start.
            AccViewModel.showRealNameAuthDialog.value = true
            nameAuthLaterAction = { accGoNextLogCoroutine(data) }
        }
    }
}
