package app.user

import app.client.ApiClient
import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.ADIdsResp

// The receiver is not used; the shared client's api is called instead.
suspend fun GameApi.getAdIdCoroutine(): ApiResponse<List<ADIdsResp>> {
    // Takes no request arguments and returns the shared api's wrapped list as is.
    return ApiClient.api.getAdIds()
}
