/*
 * Requests the tool lists for a single game id and, on success, forwards only the entries whose
 * items are non-empty. Failures are logged or dropped, so the callback may never run.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.peldelin.jiasuqi.gameboost.mode.ToolDataResult
import com.dd.jiasuqi.gameboost.base.AkResult
import com.dd.jiasuqi.gameboost.util.logD

/**
 * 获取游戏工具，只保留含有工具项的结果并交给 [usingResource]。
 */
internal suspend fun AkMainViewModel.fetchGameTools(id: Int, usingResource: (List<ToolDataResult>) -> Unit) {
    val result = try {
        userRepository.getGamesTools(listOf(id))
    } catch (e: Exception) {
        "err : ${e.message}".logD()
        return
    }
    try {
        result?.let {
            when (it) {
                is AkResult.Success -> {
                    val data = (it.data as List<ToolDataResult>?)
                    // Null or empty data skips the callback. Otherwise the filtered list is
                    // passed, and it can be empty if no entry has items.
                    if (!data.isNullOrEmpty()) {
                        usingResource(data.filter { one -> one.items.isNotEmpty() })
                    }
                }

                is AkResult.Error -> {
                    val error = it.exception.message
                }
            }
        }
    } catch (e: Exception) {
        "err : ${e.message}".logD()
    }
}
