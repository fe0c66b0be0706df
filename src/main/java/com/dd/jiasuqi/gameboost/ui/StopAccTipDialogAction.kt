/*
 * Handles confirmation of the stop-acceleration tip. It hides the tip and stops the VPN inside a
 * coroutine, then may open the feedback page.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.dd.jiasuqi.gameboost.acc.accTime
import com.dd.jiasuqi.gameboost.acc.stopVpnService
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StopAccTipDialogAction(
    private val scope: CoroutineScope,
    private val goFeedBack: MutableState<Pair<Boolean, Int>>,
    private val navController: NavHostController,
    private val viewModel: AccViewModel,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            viewModel.showStopAccTipsDialog.value = false
            stopVpnService()
        }
        // This runs right after launch returns, without waiting for the VPN to stop. With
        // threshold 5, accTime 360 gives 6.0 > 5 and navigates, while 300 gives 5.0 and does not.
        val (need, time) = goFeedBack.value
        // Open feedback when requested and either no threshold is set or the acceleration time in minutes exceeds it
        if (need && (time == 0 || accTime.value / 60F > time)) {
            navController.navigate("accFeedBackPage")
        }
    }
}
