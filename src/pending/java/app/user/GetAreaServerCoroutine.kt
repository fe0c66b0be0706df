/*
 * Wraps the given ids in a GameServerReq and returns the receiver's getAreaServers response
 * unchanged.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.GameServerReq
import com.tm.jiasuqi.gameboost.mode.ServerData

suspend fun GameApi.getAreaServerCoroutine(proSvrIds: List<Int>): ApiResponse<List<ServerData>> {
    return getAreaServers(GameServerReq(proSvrIds))
}
