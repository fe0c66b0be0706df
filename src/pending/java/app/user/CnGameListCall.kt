/*
 * Fetches one page of ServerData for a category; invoking it on a GameApi packs categoryId and
 * page into a CnGameListReq for getCategoryGames.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.CnGameListReq
import com.tm.jiasuqi.gameboost.mode.ServerData

class CnGameListCall(private val categoryId: Int,private val page:Int) {
     suspend operator fun GameApi.invoke(): ApiResponse<List<ServerData>> {
        return getCategoryGames(CnGameListReq(categoryId = categoryId,page = page))
     }
}
