/*
 * Requests tool data for a list of game ids by wrapping the ids in a GetNewGameActivitiesReq for
 * GameApi.getGameToolList.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.GetNewGameActivitiesReq
import com.tm.jiasuqi.gameboost.mode.ToolDataResult

suspend fun getGamesActivities(api: GameApi,gameIds : List<Int>) : ApiResponse<List<ToolDataResult>> {
    val ids = GetNewGameActivitiesReq(gameIds)
    return api.getGameToolList(ids)
}
