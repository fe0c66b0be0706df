/*
 * Runs an Alipay payment for the order and reports how it ended. The order string in orderData.ret
 * goes unchanged to PayTask.payV2, and the returned map picks one of three paths. A success status
 * shows a toast, uploads, reports success and calls reset. A failure that carries a memo sends
 * tracking and report events, using vipState and selectedProduct. A result with no memo shows a
 * cancel toast. Only the toasts are switched to the main thread.
 */
package app.boost.viewmodel

import app.acc.vipState
import app.util.JsonUtil
import app.util.log
import app.util.reportEvent
import app.util.showToast
import app.util.trackEvent
import com.alipay.sdk.app.PayTask
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.mode.OrderDataV2
import com.tm.jiasuqi.gameboost.ui.selectedProduct
import com.tm.jiasuqi.gameboost.viewmodel.oppoUpLoad
import com.tm.jiasuqi.gameboost.viewmodel.reset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun aliPayOrderCollector(orderData: OrderDataV2?) {
    // The pay task is bound to whatever activity MainActivity.getActivity returns when this runs.
    val alipay = PayTask(MainActivity.getActivity())

    val orderInfo = orderData?.ret
    val signedOrderInfo = orderInfo
    var payResultMap: Map<String?, String?> = alipay.payV2(signedOrderInfo, true)
    log("result : $payResultMap")
    var propertiesMap: MutableMap<String?, String?> = HashMap()
    // "9000" is the Alipay status for a successful payment
    if (payResultMap["resultStatus"] == "9000") {
        withContext(Dispatchers.Main) {
            showToast("支付成功")
        }
        oppoUpLoad(7)
        reportEvent("store_buy_result", JsonUtil.toJson(mapOf("isSuccess" to true)))
        reset()
    } else {
        // A present memo counts as a failure with a reason, and that memo becomes the error text
        // in both events.
        if (payResultMap["memo"] != null) {
            // Each value is turned into a string, so a missing product gives the text "null".
            propertiesMap["isVip"] =
                vipState.value.toString()
            propertiesMap["combo"] =
                selectedProduct.value?.productName.toString()
            propertiesMap["amount"] =
                selectedProduct.value?.productPrice.toString()
            propertiesMap["status"] = "支付宝"
            propertiesMap["error"] =
                payResultMap["memo"].toString()
            trackEvent("Recharge_result_error", propertiesMap)
            reportEvent(
                "store_buy_result",
                JsonUtil.toJson(
                    mapOf(
                        "isSuccess" to false, "error" to payResultMap["memo"].toString()
                    )
                )
            )
            withContext(Dispatchers.Main) {
            }
        } else {
            withContext(Dispatchers.Main) {
                showToast("支付取消")
            }
        }
    }
}
