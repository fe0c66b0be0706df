/*
 * Asks GameApi for visit-control status of a game server and user, with os fixed to "android";
 * either id may be null.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.CheckVisitCtrlResp

suspend fun checkVisitCtrl(api: GameApi,gameServerId : Int?, uid: Int?): ApiResponse<CheckVisitCtrlResp> {
    return api.checkVisitControl(gameServerId = gameServerId, os = "android", uid = uid)
}
