/*
 * Runs the tool and detail fetches concurrently and waits for both. It then attaches the first
 * tool entry's items to the detail and publishes it, and the state ends null if no detail arrived.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import androidx.lifecycle.viewModelScope
import com.peldelin.jiasuqi.gameboost.mode.ToolDataResult
import com.dd.jiasuqi.gameboost.mode.GameDetailResp
import kotlinx.coroutines.async

/**
 * 加载游戏详情。
 *
 * 请求服务器获取游戏详情和游戏工具信息，处理成功与失败逻辑：
 * - 请求成功，更新游戏详情数据和游戏工具数据，发布结果到状态数据中。
 * - 请求失败，获取错误信息。
 *
 * @param id 游戏的唯一标识符
 */
internal suspend fun AkMainViewModel.loadGameDetail(id: Int) {
    // 临时存放游戏工具列表与游戏详情
    var gameToolsList: List<ToolDataResult>? = null
    var gameDetailData: GameDetailResp? = null
    // 开启两个异步任务，并发执行
    val tasks = listOf(
        viewModelScope.async { fetchGameTools(id) { gameToolsList = it } }, // 获取游戏工具
        viewModelScope.async { fetchGameDetail(id) { gameDetailData = it } } // 获取游戏详情
    )
    // 等待两个异步任务全部完成
    tasks.forEach { it.await() }
    gameDetailStateData.value = null
    val toolsList = gameToolsList
    // Only the first tool entry is used; without tools the detail is published unchanged.
    if (!toolsList.isNullOrEmpty() && toolsList.first().items.isNotEmpty()) {
        gameDetailData?.let {
            it.toolData = toolsList.first().items
        }
    }
    gameDetailStateData.value = gameDetailData
}
