/*
 * Fetches the ad list, places each entry into a numbered global slot, then shows the ad or ends
 * the countdown depending on whether slot 1 is filled.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.ad.*
import com.dd.jiasuqi.gameboost.base.AkResult
import com.dd.jiasuqi.gameboost.util.logD
import kotlinx.coroutines.delay

suspend fun AkMainViewModel.getOpenAd2(
    showGmAd: () -> Unit, downTimeFinsh: () -> Unit
) {
    when (val result = userRepository.getAdId()) {
        is AkResult.Success -> {
            val resp = result.data
            logD("ad list : $resp")
            resp?.forEach {
                // Entries whose ad_name falls outside 1–10 are ignored. A later entry with the
                // same number replaces an earlier one.
                when(it.ad_name) {
                    1 -> adData1 = it
                    2 -> adData2 = it
                    3 -> adData3 = it
                    4 -> adData4 = it
                    5 -> adData5 = it
                    6 -> adData6 = it
                    7 -> adData7 = it
                    8 -> adData8 = it
                    9 -> adData9 = it
                    10 -> adData10 = it
                }
            }
            logD("getADId : $resp")
        }

        is AkResult.Error -> {
            val msg = result.exception.message
        }
    }

    // This check also runs after an error, so slot 1 may still hold a value from an earlier call.
    if (adData1 != null
    ) {
        showGmAd()
    } else {
        // Waits one second before ending the countdown.
        delay(1000)
        downTimeFinsh()
    }
}
