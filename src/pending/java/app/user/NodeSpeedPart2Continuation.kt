/*
 * Passes a caller-built TestSpeedPart2Req unchanged to GameApi.runSpeedTest and returns its
 * TestSpeedPart2Resp response.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.TestSpeedPart2Req
import com.tm.jiasuqi.gameboost.mode.TestSpeedPart2Resp

suspend fun getNodeSpeedPart2(api: GameApi, req: TestSpeedPart2Req): ApiResponse<TestSpeedPart2Resp> {
    return api.runSpeedTest(req)
}
