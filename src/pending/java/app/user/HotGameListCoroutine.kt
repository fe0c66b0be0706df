/*
 * Forwards to the receiver's hotGameList and returns its server list unchanged.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.ServerData

suspend fun GameApi.hotGameListCoroutine(): ApiResponse<List<ServerData>> {
    return hotGameList()
}
