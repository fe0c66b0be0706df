/*
 * Loads the current page of the foreign game list and appends it to the held list. The page
 * counter advances only when data arrives, so an empty or failed page is requested again on the
 * next call.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.base.AkResult

/**
 * 加载海外游戏列表。
 *
 * 请求服务器获取海外游戏列表，处理成功与失败逻辑：
 * - 请求成功，将新游戏数据添加到现有列表中。
 * - 请求失败，获取错误信息。
 */
internal suspend fun AkMainViewModel.loadForeignGameList() {
    val result = userRepository.getCnForGameList(2, foreignListPage) // 获取海外游戏列表
    result?.let {
        when (result) {
            is AkResult.Success -> {
                val data = result.data as List<*>? // 获取服务器返回的数据
                if (!data.isNullOrEmpty()) {
                    // A new list object is assigned rather than mutating the held one, and the
                    // current value must be non-null.
                    val currentList: MutableList<Any> = ArrayList(foreignGameListData.value!!) // 获取当前列表
                    currentList.addAll(data as List<Any>) // 添加新数据到列表
                    foreignGameListData.value = currentList // 更新列表数据
                    foreignListPage++ // 增加分页页码
                }
            }

            is AkResult.Error -> {
                val error = result.exception.message // 获取错误信息
            }
        }
    }
}
