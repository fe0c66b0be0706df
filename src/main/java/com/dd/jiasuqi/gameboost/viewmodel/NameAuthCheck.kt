/*
 * Passes the stored result's code and speed_time to needAuth in the given scope.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.mode.CheckAuthResultData

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Ref

class NameAuthCheck(
    private val result: Ref.ObjectRef<CheckAuthResultData?>,
    private val needAuth: suspend (scope : CoroutineScope, code: Int, time: Int) -> Unit
) {
    suspend operator fun invoke(scope : CoroutineScope): Unit? {
        // With no stored result, needAuth is not called and null is returned.
        val resultData = result.element ?: return null
        needAuth(scope,resultData.code, resultData.speed_time)
        return Unit
    }
}
