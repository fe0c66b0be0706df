/*
 * Requests one game's detail and passes the payload to the callback only on success. A thrown
 * request is logged and ends the call, and an error result leaves the callback uncalled.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.base.AkResult
import com.dd.jiasuqi.gameboost.mode.GameDetailResp
import com.dd.jiasuqi.gameboost.util.logD

/**
 * 获取游戏详情并交给 [usingResource]。
 */
internal suspend fun AkMainViewModel.fetchGameDetail(id: Int, usingResource: (GameDetailResp?) -> Unit) {
    val result = try {
        userRepository.getGameDetail(id)
    } catch (e: Exception) {
        "err : ${e.message}".logD()
        // The callback is never called on this path, so a caller's captured variable keeps its
        // earlier value.
        return
    }
    try {
        result?.let {
            when (it) {
                is AkResult.Success -> {
                    usingResource((it.data as GameDetailResp?))
                }
                is AkResult.Error -> {
                    val error = it.exception.message // 获取错误信息
                }
            }
        }
    } catch (e: Exception) {
        "err : ${e.message}".logD()
    }
}
