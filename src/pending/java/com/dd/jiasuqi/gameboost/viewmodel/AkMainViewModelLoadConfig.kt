/*
 * Fetches the startup configuration under the single key "appConfig" and applies it to shared
 * state: the view model's extra package list and flags on UserInfo. Only entries with a matching
 * key are read, and a failed result changes nothing. Unlike the fetch helpers, exceptions from the
 * request are not caught here.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.base.AkResult
import com.dd.jiasuqi.gameboost.mode.AppConfig
import com.dd.jiasuqi.gameboost.mode.AppStartConfig
import com.dd.jiasuqi.gameboost.mode.ConfigData
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.logD

/**
 * 加载应用配置。
 *
 * 请求服务器获取应用配置，处理成功与失败逻辑：
 * - 请求成功，遍历并处理配置数据，应用启动配置。
 * - 请求失败，获取错误信息。
 */
internal suspend fun AkMainViewModel.loadConfig() {
    val config = AppConfig(listOf("appConfig"))
    val result = userRepository.getAppStartConfig(config)
    "getAppConfig result：$result".logD() // 记录结果日志

    result?.let {
        when (it) {
            is AkResult.Success -> {
                val data = (it.data as List<ConfigData>?)
                data?.forEach { configData ->
                    if (configData.key == "appConfig"){
                        val appConfig = (configData.payload as AppStartConfig?)
                        appConfig?.let {config->
                            plusPackageList = config.packageList
                            // The immediate-start setting is copied only on first open, so later
                            // launches keep whatever value UserInfo already holds.
                            if (UserInfo.isFirstOpen) UserInfo.startGameImmediately = config.startGameImmediately
                            UserInfo.userRealNameAuth = false // 实名加速认证
                        }
                    }
                }

            }

            is AkResult.Error -> {
                val error = it.exception.message // 获取错误信息
            }
        }
    }
}
