/*
 * Collects login results from a flow. Each non-null value goes through handleResult, and its user
 * data is saved through ViewModelHelper.saveLoginUser on success. Null values are ignored.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.mode.LoginResultData
import com.tm.jiasuqi.gameboost.util.handleResult
import kotlinx.coroutines.flow.FlowCollector

object HeartBeatLoginCollector: FlowCollector<TMResult<LoginResultData.UserInfo>?> {
    override suspend fun emit(value: TMResult<LoginResultData.UserInfo>?) {
        collectResult(value)
    }

    private suspend fun collectResult(result: TMResult<LoginResultData.UserInfo>?) {
        result?.let {
            it.handleResult(onSuccess = { data ->
                ViewModelHelper.saveLoginUser(data)
            })
        }
    }
}
