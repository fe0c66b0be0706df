package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.util.downLoadInfoDao

suspend fun TMMainViewModel.initDownLoadStatus1() {
    val dao = downLoadInfoDao()
    // States are remapped on start so rows left in 22, 55 or 88 move to 77, 33 or 66; each check
    // reads the state already changed above.
    dao?.getAll()?.forEach {
        if (it?.downLoadState == 22) {
            it.downLoadState = 77
            downLoadInfoDao()?.update(it)
        }
        if (it?.downLoadState == 55) {
            it.downLoadState = 33
            downLoadInfoDao()?.update(it)
        }
        if (it?.downLoadState == 88) {
            it.downLoadState = 66
            downLoadInfoDao()?.update(it)
        }
    }
}
