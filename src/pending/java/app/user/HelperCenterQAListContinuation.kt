/*
 * Forwards a QAListReqData to GameApi.getFaqColumns, so the help-center Q&A list comes from the
 * FAQ columns call.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.QAListReqData
import com.tm.jiasuqi.gameboost.mode.QAListRespData

suspend fun getHelperCenterQAList(api: GameApi,data : QAListReqData) : ApiResponse<QAListRespData>{
    return api.getFaqColumns(data)
}
