/*
 * Exposes one JavaScript-callable entry point through which a web page drives the app with a
 * function name and up to two string arguments. invokedNativeFunc dispatches on that name.
 * Navigation and button calls are posted to the main thread through navController. Payment calls
 * fetch an order on the IO dispatcher and hand it to the WeChat or Alipay SDK. Verification calls
 * go to callbacks the host assigns. Replies reach the page by evaluating JavaScript in the shared
 * web view, since the return value is always an empty string, and pageTrusted gates every call.
 */
package app.util

import android.content.Intent
import android.webkit.JavascriptInterface
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.mode.OrderDataV2
import com.tm.jiasuqi.gameboost.ui.BottomSheetController
import com.tm.jiasuqi.gameboost.ui.UiState
import com.tm.jiasuqi.gameboost.ui.getWebView
import com.tm.jiasuqi.gameboost.viewmodel.oppoUpLoad
import com.tm.jiasuqi.gameboost.viewmodel.refreshHeartBeat
import app.ui.accbtn.getBtnText
import app.ui.accbtn.runBtnAction
import app.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JsBridge {

    /**
     * Callbacks set by the owning screen. Each verification_* message invokes the matching one,
     * and a null callback makes that message a no-op.
     */
    var onVerificationSuccess : ((String) -> Unit)? = null
    var onVerificationReady : (() -> Unit)? = null
    var onVerificationClose : (() -> Unit)? = null
    // Off while the view shows a page of another site than the one it was opened on
    @Volatile
    var pageTrusted = true

    /**
     * The WebView calls this on its own background thread, so every navigation or UI step below is
     * relaunched on Dispatchers.Main.
     */
    @JavascriptInterface
    fun invokedNativeFunc(func: String?, args1: String?, args2: String?): String {
        // When the page is untrusted, nothing is logged or dispatched and the caller just gets an
        // empty string.
        if (!pageTrusted) return ""
        "网站调用客户端的方法 $func $args1 $args2".logMessage()
        when(func){
            "getAccBtnStr"->{
                // It only answers while the current route contains "webView", and the page gets
                // the reply later through getPaperButtonName.
                var isCurrent = MainActivity.navController?.currentBackStackEntry?.destination?.route?.contains("webView")
                // Pages may pass the literal text "null" for a missing argument, so that value is
                // rejected along with null and empty.
                if(isCurrent == true && !args1.isNullOrEmpty() && args1 != "null"){
                    MainScope().launch(Dispatchers.Main) {
                        // For example, args1 "3" with getBtnText(3) returning "Start" builds
                        // getPaperButtonName(3,"Start").
                        val s = "getPaperButtonName(${args1},\"${getBtnText(args1.toInt())}\")"
                        "s :  $s".logMessage()
                        getWebView()?.evaluateJavascript(s, null)
                    }
                }
            }
            "pubgDetail"->{
                ("MainActivity.appNavController " + (MainActivity.navController == null).toString()).logMessage()
                MainScope().launch(Dispatchers.Main) {
                    // launchSingleTop keeps a repeated call from stacking a second copy of the
                    // same detail route on the back stack.
                    MainActivity.navController?.navigate("gameDetail/1"){
                        launchSingleTop = true
                    }
                }
            }
            "goGameDetail"->{
                MainScope().launch(Dispatchers.Main) {
                    // args1 is put into the route unchanged, with no null or "null" check as in
                    // the other branches.
                    MainActivity.navController?.navigate("gameDetail/$args1"){
                        launchSingleTop = true
                    }
                }
            }
            "popBackStack"->{
                MainScope().launch(Dispatchers.Main) {
                    MainActivity.navController?.popBackStack()
                }
            }
            "share_url"->{
                // Any exception from building or starting the chooser is discarded by runCatching,
                // and a null appContext skips the start.
                runCatching {
                    val intent = Intent().setAction(Intent.ACTION_SEND)
                        .putExtra(Intent.EXTRA_TEXT, args1)
                        .setType("text/plain")
                    MainActivity.appContext?.startActivity(Intent.createChooser(intent, "分享链接"))
                }
            }
            "h5wxpay" ->{
                args2?.setText()
                if (!args1.isNullOrEmpty() && args1 != "null") {
                    // The order lookup runs on IO, and each toast switches back to Main because it
                    // touches the UI.
                    MainScope().launch(Dispatchers.IO) {
                        try {
                            // "wx_mobile" and "ali_mobile" pick the payment channel for the same
                            // numeric order id in args1. An id that is not an integer throws there
                            // and is caught below.
                            UserRepository().getOrderInfo(args1?.toInt() ?: 0,"wx_mobile")?.apply {
                                // The first lambda runs when the lookup fails. The second receives
                                // the decoded order, which may be null and is then skipped.
                                handleResult<OrderDataV2>({
                                    withContext(Dispatchers.Main) {
                                        "获取订单失败".showToast()
                                    }
                                }) {
                                    it?.apply {

                                        "createWechatpayOrder:${this}".logMessage()
                                        val iwxapi = WXAPIFactory.createWXAPI(App.contextHolder, "YOUR_WECHAT_APP_ID")
                                        // The SDK is registered and sent a request only when the
                                        // WeChat app is installed. Otherwise the user gets a toast
                                        // instead.
                                        val isPaySupported = iwxapi.isWXAppInstalled
                                        if (isPaySupported) {
                                            iwxapi.registerApp(it.appId)
                                            val payReq = PayReq()
                                            payReq.appId = it.appId
                                            // The order's sn fills partnerId, and the other PayReq
                                            // fields are copied one to one from the order.
                                            payReq.partnerId = it.sn
                                            payReq.prepayId = it.prepayId
                                            payReq.packageValue = it.pack
                                            payReq.nonceStr = it.nonceStr
                                            payReq.timeStamp = it.timeStamp
                                            payReq.sign = it.sign
                                            iwxapi.sendReq(payReq)
                                        } else {
                                            withContext(Dispatchers.Main) {
                                                "没有安装微信".showToast(isForUser = true)
                                            }
                                        }
                                    }

                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            "h5alipay" ->{
                if (!args1.isNullOrEmpty() && args1 != "null"){
                    MainScope().launch(Dispatchers.IO) {
                        try {
                            UserRepository().getOrderInfo(args1?.toInt() ?: 0,"ali_mobile")?.apply {
                                handleResult<OrderDataV2> {
                                    val payTask = PayTask(MainActivity.appContext)
                                    // payV2 blocks until the Alipay flow ends, so it must stay off
                                    // the main thread. The true argument asks the SDK to show its
                                    // loading indicator.
                                    val result = payTask.payV2(it?.ret, true)
                                    "result : $result".logMessage()
                                    // Only resultStatus "9000" counts as success, and every other
                                    // status falls to the else branch.
                                    when (result["resultStatus"]) {
                                        "9000" -> {
                                            withContext(Dispatchers.Main) {
                                                "支付成功".showToast()
                                            }
                                            oppoUpLoad(7)
                                            withContext(Dispatchers.Main) {
                                                // The page is called back through the function named
                                                // in args2. For example, args2 "done" evaluates
                                                // done().
                                                getWebView()?.evaluateJavascript("$args2()" ?: "onPaySuccess()",null)
                                            }
                                            // 刷新客户端心跳
                                            refreshHeartBeat()
                                        }
                                        else -> {
                                            // A result that carries a memo shows no toast. Only a
                                            // result without a memo gets the cancel toast.
                                            if(result["memo"] != null){
                                                withContext(Dispatchers.Main) {
                                                }
                                            }else{
                                                withContext(Dispatchers.Main) {
                                                    "支付取消".showToast()
                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

            }
            "pubgShare" -> {
                // Sets the share page before making the sheet visible, so the sheet never opens on
                // a previous page. Both writes happen on the bridge thread without a dispatcher
                // switch.
                BottomSheetController.pageState.value = UiState.Share
                BottomSheetController.sheetVisible.value = true
            }
            "accBtnClick" -> {
                if (!args1.isNullOrEmpty() && args1 != "null"){
                    MainScope().launch(Dispatchers.Main) {
                        // runBtnAction receives the same integer button id that getAccBtnStr looks
                        // up a label for.
                        runBtnAction(args1.toInt())
                    }
                }
            }
            "verification_ready" -> {
                onVerificationReady?.invoke()
            }
            "verification_close" -> {
                onVerificationClose?.invoke()
            }
            "verification_success" -> {
                // Success passes args1 through unchanged, and a null args1 skips the callback.
                args1?.apply {
                    onVerificationSuccess?.invoke(this)
                }
            }
        }
        return ""
    }

}
