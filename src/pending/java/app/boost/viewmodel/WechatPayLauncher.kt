/*
 * Starts a WeChat Pay request from the fields of an order when WeChat is installed, and otherwise
 * shows a not-installed toast on the main dispatcher. A null order does nothing.
 */
package app.boost.viewmodel

import app.util.logDebug
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.mode.OrderDataV2
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Launch WeChat payment with order data
 */
class WechatPayLauncher {
    suspend operator fun invoke(scope: CoroutineScope, orderData: OrderDataV2?) {
        orderData?.let {
            logDebug("createWechatpayOrder:$it")
            val api: IWXAPI = WXAPIFactory.createWXAPI(
                App.context(),
                "YOUR_WECHAT_APP_ID",
            )
            // The app is registered and the request is sent only when the WeChat app is present.
            if (api.isWXAppInstalled) {
                api.registerApp(it.appId)
                // Each PayReq field is copied one-to-one from the order, with partnerId taken from
                // sn and packageValue taken from pack.
                val payReq = PayReq()
                payReq.appId = it.appId
                payReq.partnerId = it.sn
                payReq.prepayId = it.prepayId
                payReq.packageValue = it.pack
                payReq.nonceStr = it.nonceStr
                payReq.timeStamp = it.timeStamp
                payReq.sign = it.sign
                api.sendReq(payReq)
            } else {
                // Only the toast switches to the main dispatcher, while the payment branch runs in
                // the caller's context.
                withContext(Dispatchers.Main) {
                    WechatNotInstalledToast()(this)
                }
            }
        }
    }
}
