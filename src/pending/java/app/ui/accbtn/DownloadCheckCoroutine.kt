/*
 * Chooses how a download request reaches startDownloadFlow. When p0_2.S() is false, p0_2.N() is
 * true and the stored state is 44, 77 or -1, the flow is posted to the main thread and the
 * downloading flag is set. Otherwise the coroutine switches to Main and goes through
 * downloadInstallCoroutine.
 */
package app.ui.accbtn

import app.boost.viewmodel.AccViewModel
import com.blankj.utilcode.util.p0_2
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.tm.jiasuqi.gameboost.ui.AccUiState
import com.tm.jiasuqi.gameboost.ui.startDownloadFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadCheckCoroutine(
    info: DownLoadGameInfo?,
    data: ServerData?,
    vm: AccViewModel,
) {
    // A null info fails every state comparison here, so it always takes the Main-context branch.
    if (!p0_2.S() && p0_2.N() && (info?.downLoadState == 44 || info?.downLoadState == 77 || info?.downLoadState == -1)) {
        // Hand the download to the main thread and raise the state flag instead of starting it here
        AccUiState.postToMainThread { runDownloadAction(info, data, vm) }
        AccUiState.getDownloadingState().value = true
    } else {
        withContext(Dispatchers.Main) {
            downloadInstallCoroutine(info, data, vm)
        }
    }
}

private fun runDownloadAction(
    info: DownLoadGameInfo?,
    data: ServerData?,
    vm: AccViewModel,
) {
    // Data must be non-null by the time the posted action runs.
    val serverData = data!!
    startDownloadFlow(info, serverData, vm)
}
