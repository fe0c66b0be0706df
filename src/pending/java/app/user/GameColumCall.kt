/*
 * Fetches the game column list from GameApi.getGameColum; it has no parameters, so every
 * invocation sends the same request.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.GameColumRespData

class GameColumCall {
    suspend operator fun GameApi.invoke(): ApiResponse<List<GameColumRespData>> {
        return getGameColum()
    }
}
