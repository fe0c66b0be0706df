package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.util.downLoadInfoDao
import com.dd.jiasuqi.gameboost.util.logD

/**
 * Maps stored states 22→77, 55→33, 88→66; the targets match no source check, so each item moves at
 * most once per pass.
 */
internal suspend fun resetDownLoadStatuses() {
    // 修改下载的状态
    logD("本地安装了应用: 按钮初始化下载状态")
    // Does nothing when the dao is unavailable.
    downLoadInfoDao()?.apply {
        getAll()?.forEach { item ->
            if (item?.downLoadState == 22) {
                item.downLoadState = 77
                downLoadInfoDao()?.update(item)
            }
            if (item?.downLoadState == 55) {
                item.downLoadState = 33
                downLoadInfoDao()?.update(item)
            }
            if (item?.downLoadState == 88) {
                item.downLoadState = 66
                downLoadInfoDao()?.update(item)
            }
        }
    }
}
