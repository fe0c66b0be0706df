/*
 * Callback that opens a fixed reward-redeem web page by passing its address to goOutWebView.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.util.goOutWebView

object OpenRewardRedeemAction : () -> Unit {
    override fun invoke() {
        goOutWebView("https://www.topuplive.com/zh/costpersales/pubgm/rewardredeem/?channId=tmjiasuqi")
    }
}
