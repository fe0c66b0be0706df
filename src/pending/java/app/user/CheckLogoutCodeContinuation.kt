/*
 * Packs the check code and the nullable token into a CheckLogoutCodeReq and returns
 * GameApi.checkLogoutCode's untyped response.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.CheckLogoutCodeReq

suspend fun checkLogoutCode(api: GameApi,code: String,key: String?): ApiResponse<Any>{
    val param = CheckLogoutCodeReq(
        checkCode = code,
        userToken = key)
    return api.checkLogoutCode(param)
}
