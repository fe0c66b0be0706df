/*
 * Fetches GameDetailDataV2 through getGameIntro; unlike GameDetailCall, it takes the game id as a
 * String and builds no request object.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.GameDetailDataV2

class GameDetailV2Call(private val gameId:String){
    suspend operator fun GameApi.invoke(): ApiResponse<GameDetailDataV2> {
        return getGameIntro(gameId = gameId)
    }
}
