/*
 * Holds process-wide reward state: the shared AdRewardManager and a state flow with the latest
 * award-video info. getAwardVideoInfo fetches that info in a main-thread coroutine and publishes
 * each successful non-null result to videoAwardData for collectors.
 */
@file:JvmName("AdRewardManagerKt")

package com.dd.jiasuqi.gameboost.ad

import android.annotation.SuppressLint
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.logD
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

@SuppressLint("StaticFieldLeak")
var adRewardManager: AdRewardManager? = null

/**
 * Starts as null and keeps its last good value when a fetch fails.
 */
val videoAwardData = MutableStateFlow<AwardVideoInfoResp?>(null)

fun getAwardVideoInfo() {
    MainScope().launch {
        try {
            when (val result = UserRepository().getAwardVideoInfo()) {
                is TMResult.Error -> {
                    // Error results leave videoAwardData unchanged.
                    result.exception.message
                }

                is TMResult.Success -> {
                    result.data?.let { data ->
                        logD("getAwardVideoInfo : $data")
                        videoAwardData.value = data
                    }
                }
            }
        } catch (e: Exception) {
            // Request failures are ignored
        }
    }
}
