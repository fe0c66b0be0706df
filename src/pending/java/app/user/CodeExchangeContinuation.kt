/*
 * Passes a caller-built CodeExchangeReqData straight to GameApi.codeExchange and returns its
 * response with no checks or mapping.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.CodeExchangeReqData
import com.tm.jiasuqi.gameboost.mode.CodeExchangeRespData

suspend fun codeExchange(api: GameApi,data : CodeExchangeReqData): ApiResponse<CodeExchangeRespData>{
    return api.codeExchange(data)
}
