/*
 * Wraps game ids in a gameToolReq and fetches ToolDataResultV2 entries for them through
 * GameApi.getToolListV2, passing the request by name.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.ToolDataResultV2
import com.tm.jiasuqi.gameboost.mode.gameToolReq

suspend fun getGamesTools(api: GameApi,gameIds: List<Int>) : ApiResponse<List<ToolDataResultV2>> {
    val data = gameToolReq(gameIds)
    // the first parameter keeps its default value
    return api.getToolListV2(data = data)
}
