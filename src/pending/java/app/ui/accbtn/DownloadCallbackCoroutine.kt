/*
 * Hands non-null download info, server data and view model directly to startDownloadFlow, adding
 * no checks or thread switching.
 */
package app.ui.accbtn

import app.boost.viewmodel.AccViewModel
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.tm.jiasuqi.gameboost.ui.startDownloadFlow

internal fun downloadCallbackCoroutine(
    info: DownLoadGameInfo,
    data: ServerData,
    vm: AccViewModel,
) {
    startDownloadFlow(info, data, vm)
}
