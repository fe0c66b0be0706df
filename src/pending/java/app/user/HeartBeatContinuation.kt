/*
 * Sends a heartbeat through GameApi and returns the user info that the call yields.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.LoginResultData

suspend fun heartBeat(api: GameApi): ApiResponse<LoginResultData.UserInfo> {
    return api.getHeartBeat()
}
