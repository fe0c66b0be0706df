/*
 * Fetches the game column list and publishes it to gameColumList on success. The previous value
 * stays when the payload is null or the request fails.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.base.AkResult
import com.dd.jiasuqi.gameboost.util.logD

/**
 * 加载游戏栏目。
 *
 * 请求服务器获取游戏栏目数据，处理成功与失败逻辑：
 * - 请求成功，记录结果日志，更新游戏栏目数据。
 * - 请求失败，获取错误信息。
 */
internal suspend fun AkMainViewModel.loadGameColum() {
    val result = userRepository.getGameColum() // 获取游戏栏目数据
    result?.let {
        when (it) {
            is AkResult.Success -> {
                val data = (it.data as List<*>?) // 获取服务器返回的数据
                data?.let {
                    gameColumList.value = it
                }
                "result : $it".logD() // 记录结果日志
            }

            is AkResult.Error -> {
                val error = it.exception.message // 获取错误信息
            }
        }
    }
}
