/*
 * Sets a message's status by sending its id and status as ReadMsgReqData through GameApi.readMsg,
 * passing data by name.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.ReadMsgReqData

suspend fun readMsg(api: GameApi, msgId :Int, status : Int): ApiResponse<Any>{
    val data = ReadMsgReqData(
        msgId = msgId,
        status = status
    )

    // first parameter keeps its default value
    return api.readMsg(data = data)
}
