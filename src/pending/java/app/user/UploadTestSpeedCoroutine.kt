/*
 * Passes the upload data to the receiver's reportSpeedTest; the response payload type is left
 * unspecified.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.TestSpeedUploadData

suspend fun GameApi.uploadTestSpeedCoroutine(
    data: TestSpeedUploadData
): ApiResponse<*> {
    return reportSpeedTest(data = data)
}
