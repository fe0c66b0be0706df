/*
 * Holds small handler classes, each with a suspend invoke that takes a CoroutineScope, for
 * reacting to the results of a WeChat pay order request and an issue check. The error handlers
 * switch to the Main dispatcher and delegate to a toast class, so the toast is shown on the main
 * thread. The launch handler copies order fields into a PayReq and sends it through the WeChat API
 * when WeChat is installed. Otherwise it shows a toast on Main. The issue-check handler passes
 * non-null data to a caller-supplied callback on Main through an invoker class.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.mode.IssueCheckResultData
import com.tm.jiasuqi.gameboost.mode.OrderDataV2
import com.tm.jiasuqi.gameboost.util.logDebug
import com.tm.jiasuqi.gameboost.util.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserCenterViewModel {

    class CreateWechatPayOrderErrorHandler {
        suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope, e: Throwable) {
            withContext(Dispatchers.Main) { CreateWechatPayOrderFailureToast().invoke(this) }
        }
    }

    class CreateWechatPayOrderFailureToast {
        suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            "获取订单失败".showToast()
        }
    }

    class CreateWechatPayOrderStringErrorHandler {
        suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope, str: String) {
            withContext(Dispatchers.Main) { CreateWechatPayOrderNoticeToast().invoke(this) }
        }
    }

    class CreateWechatPayOrderNoticeToast {
        suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            "获取订单失败".showToast()
        }
    }

    class CreateWechatPayOrderLaunchHandler {
        suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope, orderData: OrderDataV2?) {
            // A null order does nothing: nothing is logged, no request is sent and no toast is
            // shown.
            orderData?.let {
                ("createWechatpayOrder:" + it).logDebug()
                val wxApiProvider = WXAPIFactory.createWXAPI(App.instance.appContext(), "YOUR_WECHAT_APP_ID")
                // The PayReq is only built and sent when the WeChat app is present, and sendReq
                // hands it over to that app.
                if (wxApiProvider.isWXAppInstalled) {
                    wxApiProvider.registerApp(it.appId)
                    val payReq = PayReq()
                    payReq.appId = it.appId
                    // The order's sn fills partnerId and pack fills packageValue, while each
                    // remaining PayReq field takes the order field of the same name.
                    payReq.partnerId = it.sn
                    payReq.prepayId = it.prepayId
                    payReq.packageValue = it.pack
                    payReq.nonceStr = it.nonceStr
                    payReq.timeStamp = it.timeStamp
                    payReq.sign = it.sign
                    wxApiProvider.sendReq(payReq)
                } else withContext(Dispatchers.Main) { WeChatNotInstalledToast().invoke(this) }
            }
        }
    }

    class WeChatNotInstalledToast {
        suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            "没有安装微信".showToast()
        }
    }

    class GetLotteryCountJob {
        suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    
        }
    }

    class GetShareInfoJob {
        suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    
        }
    }

    /**
     * The callback is fixed at construction and reused on every invoke.
     */
    class IssueCheckResultHandler(private val callback: (IssueCheckResultData) -> Unit) {
        suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope, issueCheckResultData: IssueCheckResultData?) {
            // Null data skips the callback entirely; non-null data reaches it on the main thread.
            issueCheckResultData?.let {
                withContext(Dispatchers.Main) { IssueCheckResultCallbackInvoker(callback, it).invoke(this) }
            }
        }
    }

    class IssueCheckResultCallbackInvoker(private val callback: (IssueCheckResultData) -> Unit, private val data: IssueCheckResultData) {
        suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            callback(data)
        }
    }

    class UserPubgGiftJob {
        suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
    
        }
    }
}
