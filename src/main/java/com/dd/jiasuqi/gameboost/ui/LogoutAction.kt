/*
 * Logs out through the view model. On success it toasts, clears local login state, navigates back
 * and stops the VPN. On failure it only toasts.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.navigation.NavHostController
import com.dd.jiasuqi.gameboost.acc.stopVpnService
import com.dd.jiasuqi.gameboost.util.logout
import com.dd.jiasuqi.gameboost.util.toast
import com.dd.jiasuqi.gameboost.viewmodel.LoginViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LogoutAction(
    private val viewModel: LoginViewModel,
    private val navController: NavHostController,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        viewModel.logOut({
            "注销成功".toast()
            logout()
            navController.popBackStack()
            // The VPN stops in a coroutine on scope, so the callback returns before the VPN has
            // stopped.
            scope.launch { stopVpnService() }
        }, {
            "注销失败 请重试".toast(true)
        })
    }
}
