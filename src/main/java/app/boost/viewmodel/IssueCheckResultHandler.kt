/*
 * Delivers a non-null issue check result to the callback on the main dispatcher, by wrapping both
 * in an IssueCheckResultCallback and invoking it there.
 */
package app.boost.viewmodel

import com.tm.jiasuqi.gameboost.mode.IssueCheckResultData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handle issue check result
 */
class IssueCheckResultHandler(private val callback: (IssueCheckResultData) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope, issueResult: IssueCheckResultData?) {
        // A null result is dropped, and the callback never runs.
        if (issueResult != null) {
            withContext(Dispatchers.Main) {
                IssueCheckResultCallback(callback, issueResult)(this)
            }
        }
    }
}
