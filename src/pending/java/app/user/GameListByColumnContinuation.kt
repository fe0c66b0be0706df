/*
 * Fetches one page of games for a column by packing the column id and page, in that order, into a
 * MoreGameListReq.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.GameColumRespData
import com.tm.jiasuqi.gameboost.mode.MoreGameListReq

suspend fun getGameListByColumID(api: GameApi, columnId : Int, page:Int) : ApiResponse<List<GameColumRespData>> {
    return api.getGamesByColumn(MoreGameListReq(columnId,page))
}
