/*
 * Asks the server whether downloads are supported and stores the answer in MainActivity's shared
 * flag.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.base.AkResult
import com.dd.jiasuqi.gameboost.util.logD

suspend fun AkMainViewModel.getIsSupportDownload1() {
    when (val result = userRepository.isSupportDownload()) {
        is AkResult.Success -> {
            val resp = result.data
            // The flag is true only when is_support equals 1. A null response also sets it to
            // false.
            MainActivity.supportDownload.value = (resp?.is_support == 1)
            logD("getIsSupportDownload ${MainActivity.supportDownload.value}")
        }

        is AkResult.Error -> {
            val msg = result.exception.message
        }
    }
}
