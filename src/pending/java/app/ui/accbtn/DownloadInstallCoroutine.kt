/*
 * Starts the download flow from nullable inputs; data must be non-null, because it is forced with
 * !! before the call.
 */
package app.ui.accbtn

import app.boost.viewmodel.AccViewModel
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.tm.jiasuqi.gameboost.ui.startDownloadFlow

internal fun downloadInstallCoroutine(
    info: DownLoadGameInfo?,
    data: ServerData?,
    vm: AccViewModel,
) {
    startDownloadFlow(info, data!!, vm)
}
