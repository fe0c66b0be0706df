/*
 * Packs proSvrId then areaId, in that order, into a VisitCtrStrReq for the receiver's
 * getServerVisitControl call.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.VisitCtrStrReq
import com.tm.jiasuqi.gameboost.mode.VisitCtrStrResp

suspend fun GameApi.getVisitCtlStrCoroutine(
    proSvrId: Int,
    areaId: Int
): ApiResponse<VisitCtrStrResp> {
    return getServerVisitControl(VisitCtrStrReq(proSvrId, areaId))
}
