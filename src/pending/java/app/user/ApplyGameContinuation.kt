/*
 * Forwards a prepared game application request to GameApi.applyGame and returns its response
 * unchanged.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.ApplyGameReqData

suspend fun applyGame(api :GameApi,data : ApplyGameReqData) : ApiResponse<*>{
    return api.applyGame(data)
}
