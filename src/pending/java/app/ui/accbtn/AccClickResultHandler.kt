package app.ui.accbtn

import app.boost.viewmodel.AccViewModel
import app.boost.viewmodel.setNameAuthAction
import app.user.AppSettings
import com.tm.jiasuqi.gameboost.mode.ServerData

/**
 * Result codes other than 0, 1001 and 1002 are ignored.
 */
internal fun invokeWithCodes(data: ServerData, resultCode: Int, retryCount: Int) {
    when (resultCode) {
        0 -> startGameFromList(data)
        1001 -> if (AppSettings.instance.isUserRealNameAuth()) {
            // With real-name auth, only a positive retry count proceeds; otherwise the
            // not-logged-in state is raised.
            if (retryCount > 0) startGameFromList(data)
            else AccViewModel.getNotLoggedInState().value = true
        } else {
            startGameFromList(data)
        }
        1002 -> {
            // Loading is shown until the name-auth action resumes the game start.
            AccViewModel.getLoadingState().value = true
            setNameAuthAction { accGoNextLogCoroutine(data) }
        }
    }
}
