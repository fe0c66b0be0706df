/*
 * Requests the IP list for a game on one channel by packing both ids into a VisitCtrStrReq for
 * GameApi.getGameIps.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.IpListResp
import com.tm.jiasuqi.gameboost.mode.VisitCtrStrReq

suspend fun getIps(api: GameApi,gameId : Int,channelId: Int): ApiResponse<IpListResp> {
    val param = VisitCtrStrReq(
        gameId = gameId,
        channelId = channelId
    )
    return  api.getGameIps(param)
}
