package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse

/**
 * A null code is passed through to the API without a check.
 */
suspend fun bindWx(api: GameApi,code: String?):ApiResponse<*> {
    // the remaining parameters keep their default values
    return  api.bindWx(code)
}
