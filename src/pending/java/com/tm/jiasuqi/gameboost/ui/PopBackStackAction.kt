/*
 * Pops the navigation back stack, then passes pagerState.x page 0 when the view model's phase
 * value is 1, otherwise 1.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.navigation.NavHostController
import app.boost.viewmodel.DownloadViewModel
import com.tm.jiasuqi.gameboost.viewmodel.pagerState

private class PopBackStackAction(
    private val controller: NavHostController,
    private val viewModel: DownloadViewModel
) {
    suspend operator fun invoke() {
        controller.popBackStack()
        pagerState.x(if (viewModel.getPhaseState().value == 1) 0 else 1)
    }
}
