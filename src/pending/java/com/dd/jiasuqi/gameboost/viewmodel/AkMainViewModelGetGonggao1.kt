/*
 * Fetches the announcement and shows it in a dialog at most `show_times` times in each 24-hour
 * window. The counter and window start are kept in UserInfo.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.base.AkResult
import com.dd.jiasuqi.gameboost.ui.gonggaoString
import com.dd.jiasuqi.gameboost.ui.showGongGaoDialog
import com.dd.jiasuqi.gameboost.user.UserInfo

suspend fun AkMainViewModel.getGonggao1() {
    when (val result = userRepository.getGonggao()) {
        is AkResult.Success -> {
            val resp = result.data
            if (!resp?.context?.toString().isNullOrEmpty()) {
                val now = System.currentTimeMillis()
                // The window is 86,400,000 ms. Once it has passed, the count is reset and the
                // window restarts from this moment.
                if ((now - UserInfo.lastGongGaoTime) > 1000 * 60 * 60 * 24) {
                    UserInfo.gonggaoShowTime = 0
                    UserInfo.lastGongGaoTime = System.currentTimeMillis()
                }
                // If show_times is missing, it defaults to 1. For example, with show_times 2, the
                // first two calls in a window show the dialog and the third does not.
                if (UserInfo.gonggaoShowTime< (resp?.show_times ?: 1)){
                    UserInfo.gonggaoShowTime += 1
                    gonggaoString = resp?.context.toString()
                    showGongGaoDialog.value = true
                }
            }
        }

        is AkResult.Error -> {
            val msg = result.exception.message
        }
    }
}
