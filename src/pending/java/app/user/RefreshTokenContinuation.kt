/*
 * Calls GameApi.refreshToken with no arguments and returns its untyped response as is.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse

//刷新token
suspend fun refreshToken(api: GameApi): ApiResponse<Any> {
    return api.refreshToken()
}
