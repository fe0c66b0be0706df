package app.ui.accbtn

import app.util.logInfo
import com.tm.jiasuqi.gameboost.mode.ServerData

/**
 * Logs, then starts the game from the list.
 */
internal fun accGoNextLogCoroutine(data: ServerData) {
    logInfo("？  accGoNext(data)")
    startGameFromList(data)
}
