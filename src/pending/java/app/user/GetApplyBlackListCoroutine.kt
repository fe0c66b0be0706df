/*
 * Forwards to the receiver's getApplyBlacklist and returns its list response unchanged.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.ApplyBlackListResp

suspend fun GameApi.getApplyBlackListCoroutine(): ApiResponse<List<ApplyBlackListResp>> {
    return getApplyBlacklist()
}
