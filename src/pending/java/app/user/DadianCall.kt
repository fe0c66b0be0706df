/*
 * Forwards a DadianReq built by the caller, unchanged, to GameApi.reportUserAction and returns its
 * untyped response.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.DadianReq

class DadianCall(private val req: DadianReq){
    suspend operator fun GameApi.invoke(): ApiResponse<*> {
      return reportUserAction(req)
    }
}
