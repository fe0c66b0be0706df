/*
 * Fetches guide data for a single game by sending its id to GameApi.getAccGuide.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.AccGuideData
import com.tm.jiasuqi.gameboost.mode.AccGuideReq

class AccGuideCall(private val gameId:Int) {
    suspend operator fun GameApi.invoke(): ApiResponse<List<AccGuideData>> {
        // The request takes a list of ids, so the one id becomes a one-item list.
        val req = AccGuideReq(gameIdList = listOf(gameId))
        return getAccGuide(req)
    }
}
