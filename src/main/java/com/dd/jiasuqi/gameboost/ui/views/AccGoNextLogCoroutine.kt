/*
 * Writes a debug log entry, then starts the game for the given server data.
 */
package com.dd.jiasuqi.gameboost.ui.views

import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.util.logD

internal fun accGoNextLogCoroutine(data: ServerData) {
    logD("？  accGoNext(data)")
    startAccGame(data)
}
