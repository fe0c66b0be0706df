/*
 * Fetches the FAQ list for one channel by wrapping the channel id in CommonProblemReqData and
 * sending it through GameApi.getFaqList.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.CommonProblemData
import com.tm.jiasuqi.gameboost.mode.CommonProblemReqData

suspend fun commonProblem(api: GameApi,channelId: Int): ApiResponse<CommonProblemData>{
    val data = CommonProblemReqData(channelId = channelId)
    return api.getFaqList(data)
}
