/*
 * Wraps an integer type in an OppoUploadBody and sends it through GameApi.reportOppoCallback.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.OppoUploadBody

suspend fun oppoUpload(api: GameApi,type : Int) : ApiResponse<*> {
    val body = OppoUploadBody(type)
    return api.reportOppoCallback(body)
}
