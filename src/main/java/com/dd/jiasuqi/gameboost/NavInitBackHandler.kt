/*
 * Makes the user press back twice to exit. A press more than 2000 ms after the last recorded press
 * shows a toast and records its time. A quicker second press calls stopVpnService, waits 300 ms,
 * finishes MainActivity and exits the process.
 */
package com.dd.jiasuqi.gameboost

import com.dd.jiasuqi.gameboost.acc.stopVpnService
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.toast
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object NavInitBackHandler : () -> Unit {
    override fun invoke() {
        logD("返回键被点击")

        val mCurrentTime = System.currentTimeMillis()
        if (mCurrentTime - mFirstTime > 2000) {
            "再按一次退出应用".toast()
            mFirstTime = mCurrentTime
        } else {
            MainScope().launch {
                stopVpnService()
                delay(300)
                MainActivity.mainActivity?.finish()
                System.exit(0)
            }

        }
    }
}
