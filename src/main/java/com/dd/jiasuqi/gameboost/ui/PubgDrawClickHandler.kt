/*
 * A click callback that starts a draw through the view model, but only when no draw is running and
 * lottery chances remain.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.LotteryTimesData
import com.dd.jiasuqi.gameboost.util.toast
import com.dd.jiasuqi.gameboost.viewmodel.UserCenterViewModel
import kotlinx.coroutines.CoroutineScope

class PubgDrawClickHandler(
    private val viewModel: UserCenterViewModel,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        if (!choujiangStart) {
            // The cast expects lotteryCountData to hold a LotteryTimesData; a zero lottery_cnt
            // shows a toast instead of drawing.
            if ((lotteryCountData.value as LotteryTimesData).lottery_cnt != 0) {
                viewModel.choujiang(PubgGiftDrawLambda(scope))
            } else {
                "请先获取抽奖次数".toast()
            }
        }
    }
}
