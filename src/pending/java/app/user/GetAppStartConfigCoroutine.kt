package app.user

import app.client.ApiClient
import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.AppStartConfig

// The receiver is not used; the shared client's api is called instead.
suspend fun GameApi.getAppStartConfigCoroutine(): ApiResponse<AppStartConfig> {
    // Takes no arguments and returns the shared api's start config response unchanged.
    return ApiClient.api.getAppConfig()
}
