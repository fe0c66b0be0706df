/*
 * On success, appends the loaded problem list to the view model's problems. A null result returns
 * at once, and an error result changes no state.
 */
package app.boost.viewmodel

import app.util.log
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.mode.CommonProblemData

suspend fun commonProblemLoad(result: TMResult<CommonProblemData>?, viewModel: UserCenterViewModel) {
    if (result == null) return
    if (result is TMResult.SuccessResult) {
        log("commonProblem:${result.value}")
        viewModel.problems.addAll(result.value?.list!!)
    } else if (result is TMResult.ErrorResult) {
        val errorMessage = result.error.message
    }
}
