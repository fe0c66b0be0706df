/*
 * Fetches details for a numeric game id by wrapping it in a GameDetailReq and passing that to
 * getGameDetails on the GameApi receiver.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.GameDetailReq
import com.tm.jiasuqi.gameboost.mode.GameDetailResp

class GameDetailCall(private val gameId:Int) {
    suspend operator fun GameApi.invoke(): ApiResponse<GameDetailResp> {
        return getGameDetails(GameDetailReq(gameId = gameId))
    }
}
