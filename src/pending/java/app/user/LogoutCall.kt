/*
 * Logs out by placing the stored token in LogoutReqData as logoutToken and sending it through
 * GameApi.logout.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.LogoutReqData

class LogoutCall(private val token:String) {
    suspend operator fun GameApi.invoke(): ApiResponse<*> {
        return logout(data = LogoutReqData(logoutToken = token))
    }

}
