/*
 * Shows the same retry failure toast that the failed-apply report shows.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tm.jiasuqi.gameboost.util.showToast

suspend fun submitFailureToast() {
    "提交失败，请重试".showToast(true)
}
