/*
 * Submits the given games through GameApi.addGame, passing the token from AppSettings converted to
 * text.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.AddGames

suspend fun addGame(api :GameApi,games : AddGames) : ApiResponse<*> {
    var token = AppSettings.instance.getToken2().toString()
    return api.addGame(games,token)
}
