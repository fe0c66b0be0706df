package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.NoticeReqData
import com.tm.jiasuqi.gameboost.mode.SysMessageData

/**
 * Asks for a single notice, because pageSize is fixed at 1 whatever id is.
 */
suspend fun GameApi.getTmNoticeCoroutine(
    id: Int
): ApiResponse<SysMessageData> {
    // The first parameter keeps its default; the request goes to the second.
    return getTmNotice(data = NoticeReqData(id, pageSize = 1))
}
