/*
 * Rewrites download states in the local game table: 22 becomes 77, 55 becomes 33 and 88 becomes
 * 66. Each changed record is written back with update, and nothing happens when gameDao() returns
 * null.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.util.gameDao
import com.tm.jiasuqi.gameboost.util.logInfo

class InitDownLoadStatusCoroutine {
    suspend operator fun invoke() {
        logInfo("本地安装了应用: 按钮初始化下载状态")
        gameDao()?.getAll()?.forEach { gameinfo ->
            if (gameinfo?.downLoadState == 22) {
                gameinfo.downLoadState = 77
                gameDao()?.update(gameinfo)
            }
            if (gameinfo?.downLoadState == 55) {
                gameinfo.downLoadState = 33
                gameDao()?.update(gameinfo)
            }
            if (gameinfo?.downLoadState == 88) {
                gameinfo.downLoadState = 66
                gameDao()?.update(gameinfo)
            }
        }
    }
}
