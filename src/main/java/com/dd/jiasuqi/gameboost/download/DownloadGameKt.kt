/*
 * Handles a user's request to download a game, and provides a helper that runs a block on the main
 * thread after a delay.
 */
package com.dd.jiasuqi.gameboost.download

import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.SDCardUtils
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.ui.showGameDownLoadDialog
import com.dd.jiasuqi.gameboost.ui.showNoSpaceDialogState
import com.dd.jiasuqi.gameboost.util.downLoadInfoDao
import com.dd.jiasuqi.gameboost.util.toast

fun downLoadGame(homedata: ServerData) {
    val list=downLoadInfoDao()?.getAll()
    var isDownloading=false
    list?.forEach {
        // Any stored record with this game id counts as already downloading, whatever its state,
        // so the toast is shown and reDownLoadGame is called instead.
        if(it?.id==homedata.game_id){
            isDownloading=true
        }
    }

    if(isDownloading){
        "游戏已经在下载列表中".toast(true)
        DownloadUtil.reDownLoadGame(homedata.game_id)
        return
    }

    val size=homedata.game_version?.file_size?:0L
    // Needs free internal space of twice the file size, so a 500 MB package needs 1000 MB; a
    // missing size counts as 0.
    if(SDCardUtils.getInternalAvailableSize()<size*2){   //空间不足2倍
       showNoSpaceDialogState.value=true
        return

    }
    showGameDownLoadDialog(homedata)
}


fun postDelay(delay: Long, r: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({
        r()
    }, delay)
}
