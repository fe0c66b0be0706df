/*
 * Forwards to the receiver's getSupportedGames and returns its response without changes.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.db.AllSupportGames

suspend fun GameApi.getAllSupportGamesCoroutine(): ApiResponse<List<AllSupportGames>> {
    return getSupportedGames()
}
