/*
 * Holds one issue check result with its callback, so that invoking the object later passes that
 * stored result to the callback.
 */
package app.boost.viewmodel

import com.tm.jiasuqi.gameboost.mode.IssueCheckResultData
import kotlinx.coroutines.CoroutineScope

/**
 * Callback for issue check result
 */
class IssueCheckResultCallback(
    private val callback: (IssueCheckResultData) -> Unit,
    private val issueResult: IssueCheckResultData
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        callback(issueResult)
    }
}
