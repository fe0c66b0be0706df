/*
 * Submits an order for a game on a channel: invoking it on a GameApi builds an OrderDataReq from
 * both values and returns the OrderDataV2 response.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.OrderDataReq
import com.tm.jiasuqi.gameboost.mode.OrderDataV2

class MobileSubmitCall(private val gameId:Int,private val channel: String) {
    suspend operator fun GameApi.invoke(): ApiResponse<OrderDataV2> {
        return submitOrder(OrderDataReq(gameId = gameId, channel = channel))
    }
}
