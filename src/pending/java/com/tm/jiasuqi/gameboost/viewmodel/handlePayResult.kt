/*
 * Runs an Alipay payment with the order string and acts on the returned result map. Its
 * resultStatus picks the branch: "9000" shows a success toast, updates the game UI state, reports
 * success and refreshes the account. Any other status with a memo is tracked and reported as an
 * error, and any other status without one shows a cancel toast. Toasts and the error hook run on
 * Dispatchers.Main.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.alipay.sdk.app.PayTask
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.mode.OrderDataV2
import com.tm.jiasuqi.gameboost.ui.StoreState
import com.tm.jiasuqi.gameboost.util.log
import com.tm.jiasuqi.gameboost.util.reportEvent
import com.tm.jiasuqi.gameboost.util.trackEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import json.toJson
import user.UserState

suspend fun CoroutineScope.handlePayResult(order: OrderDataV2?) {
    // payV2 blocks until the payment flow returns, so this must run off the main thread; true asks
    // the SDK to show its loading view.
    val payV2 = PayTask(MainActivity.ActivityHolder.currentActivity()).payV2(order?.ret, true)
    "result : ${payV2}".log()
    // "9000" is the status of a successful payment
    if (payV2.get("resultStatus") != "9000") {
        // A non-9000 status with a memo counts as a failure; without a memo it counts as a cancel.
        if (payV2.get("memo") != null) {
            val result = StoreState.selectedProduct().value
            val result2 = StoreState.selectedProduct().value
            trackEvent(
                "Recharge_result_error",
                mapOf(
                    "isVip" to "${UserState.vipState().value}",
                    "combo" to "${result?.productName}",
                    "amount" to "${result2?.productPrice}",
                    "status" to "支付宝",
                    "error" to "${payV2.get("memo")}"
                )
            )
            reportEvent("store_buy_result", mapOf(Pair("isSuccess", false), Pair("error", "${payV2.get("memo")}")).toJson())
            withContext(Dispatchers.Main) {
                payErrorNoop()
            }
        } else {
            withContext(Dispatchers.Main) {
                showPayCancelled()
            }
        }
    } else {
        withContext(Dispatchers.Main) {
            showPaySuccess()
        }
        GameUiState.update(7)
        reportEvent("store_buy_result", mapOf(Pair("isSuccess", true)).toJson())
        AccountState.refresh()
    }
}
