/*
 * Opens the real-name verification dialog unless the shared status already holds either final
 * value, after resetting the deferred follow-up action to a no-op.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import com.dd.jiasuqi.gameboost.viewmodel.nameAuthLaterAction

object RealNameAuthAction : () -> Unit {
    override fun invoke() {
        if (realNameState.value != "已认证" && realNameState.value != "未成年") {
            nameAuthLaterAction = {
            }
            AccViewModel.showRealNameAuthDialog.value = true
        }
    }
}
