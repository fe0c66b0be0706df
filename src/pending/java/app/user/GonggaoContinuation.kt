/*
 * Fetches a GonggaoResp through GameApi.getNotice and returns the response unchanged.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.GonggaoResp

suspend fun getGonggao(api: GameApi) :  ApiResponse<GonggaoResp> {
    return  api.getNotice()
}
