/*
 * Calls the receiver's getUnRead without arguments and returns its response unchanged.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.UnReadRespData

/**
 * 读取未读消息的数据
 */
suspend fun GameApi.getUnReadCoroutine(): ApiResponse<UnReadRespData> {
    return getUnRead()
}
