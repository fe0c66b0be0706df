/*
 * Runs the logout steps as a no-argument function object, so it can be passed wherever a click
 * callback is expected.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.dd.jiasuqi.gameboost.acc.stopVpnService
import com.dd.jiasuqi.gameboost.util.logout
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 中文：关闭弹窗，停止加速服务，回到首页并退出登录
 */
class LogoutAction(
    val showDialog: MutableState<Boolean>,
    val scope: CoroutineScope,
    val viewModel: TMMainViewModel,
    val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        showDialog.value = false
        // The VPN stop is launched on the given scope, so the later steps run without waiting for
        // it to finish.
        scope.launch {
            stopVpnService()
        }
        viewModel.setHomePage(0)
        logout()
        navController.popBackStack()
    }
}
