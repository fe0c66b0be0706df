/*
 * Holds an activity id and, when invoked on a GameApi, fetches that activity's data through
 * getActivity.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.GetActivityData

class ActivityGetCall(private val aid:Int) {
    suspend operator fun GameApi.invoke(): ApiResponse<GetActivityData> {
        return getActivity(aid)
    }
}
