/*
 * Passes ShanYanLoginData to GameApi.loginByShanYan and returns the LoginResultData response; it
 * must be called from a coroutine.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.LoginResultData
import com.tm.jiasuqi.gameboost.mode.ShanYanLoginData

suspend fun oneKeyLogin(api: GameApi,data: ShanYanLoginData) : ApiResponse<LoginResultData> {
    return api.loginByShanYan(data)
}
