/*
 * Sends a feedback report through GameApi.reportAccFeedback; it takes no arguments and returns an
 * untyped response.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse

class AccFeedbackReportCall{
    /**
     * invoke is a member extension on GameApi, so it is callable only where both this object and a
     * GameApi receiver are in scope.
     */
    suspend operator fun GameApi.invoke(): ApiResponse<*> {
     return reportAccFeedback()
    }
}
