/*
 * Wraps a lottery id in an AddLotteryReqData and sends it through GameApi.createLottery.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.AddLotteryReqData

suspend fun addLottery(api: GameApi,lotteryId: Int) : ApiResponse<*> {
    val data = AddLotteryReqData(lotteryId)
    return api.createLottery(data)
}
