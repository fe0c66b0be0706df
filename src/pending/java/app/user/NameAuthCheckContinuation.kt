/*
 * Calls GameApi.checkNameAuth with no arguments and returns its CheckAuthResultData response
 * unchanged.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.CheckAuthResultData

suspend fun nameAuthCheck(api: GameApi) : ApiResponse<CheckAuthResultData> {
    return api.checkNameAuth()
}
