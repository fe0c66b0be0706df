package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.RealNameAuthReqData

/**
 * Forwards the auth data unchanged; the response payload type is left open.
 */
suspend fun nameAuth(api: GameApi,data: RealNameAuthReqData) : ApiResponse<*> {
    // the first parameter keeps its default value
    return api.nameAuth(data = data)
}
