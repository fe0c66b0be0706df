/*
 * Wraps the receiver's getAimConfig call, building its request body from a single game id.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.AimConfigReqData
import com.tm.jiasuqi.gameboost.mode.AimConfigRespData

suspend fun GameApi.getAimConfigCoroutine(
    gameId: Int
): ApiResponse<AimConfigRespData> {
    return getAimConfig(AimConfigReqData(gameId = gameId))
}
