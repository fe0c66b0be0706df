/*
 * Passes the given request straight to the receiver's makeAppointment and returns its server list
 * response.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.AppointmentGameReq
import com.tm.jiasuqi.gameboost.mode.ServerData

suspend fun GameApi.getAppointmentListCoroutine(req: AppointmentGameReq): ApiResponse<List<ServerData>> {
    return makeAppointment(req)
}
