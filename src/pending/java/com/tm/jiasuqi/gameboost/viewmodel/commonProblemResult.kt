/*
 * Appends the list from a successful common-problem result to the view model's problems; error and
 * null results change nothing.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.mode.CommonProblemData
import com.tm.jiasuqi.gameboost.util.log

fun commonProblemResult(it: TMResult<CommonProblemData>?, userCenterViewModel: UserCenterViewModel) {
    when (it) {
        is TMResult.Success -> {
            val data = it.data
            "commonProblem:$data".log()
            // If data or its list is null, the !! throws NullPointerException.
            userCenterViewModel.problems.addAll(data?.list!!)
        }
        is TMResult.Error -> {
            it.exception.message
        }
        else -> {}
    }
}
