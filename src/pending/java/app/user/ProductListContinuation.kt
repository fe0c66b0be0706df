/*
 * Fetches the product list for one channel by wrapping its id in a GetProduct request for
 * GameApi.getProductList.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.GetProduct
import com.tm.jiasuqi.gameboost.mode.Product

suspend fun productList(api: GameApi,channelId: Int): ApiResponse<List<Product>> {
    return api.getProductList(GetProduct(channelId = channelId))
}
