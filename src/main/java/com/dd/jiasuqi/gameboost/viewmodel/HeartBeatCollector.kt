/*
 * Collects heartbeat results and passes each non-null one to checkResultCS, with an onSuccess
 * callback that hands the user info to refreshHeartbeatInfo.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.mode.LoginResultData
import com.dd.jiasuqi.gameboost.util.checkResultCS
import kotlinx.coroutines.flow.FlowCollector

internal object HeartBeatCollector : FlowCollector<TMResult<LoginResultData.UserInfo>?> {
    override suspend fun emit(value: TMResult<LoginResultData.UserInfo>?) {
        // Null results are dropped without any call.
        value?.let {
            it.checkResultCS(onSuccess = { userInfo -> refreshHeartbeatInfo(userInfo) })
        }
    }

}
