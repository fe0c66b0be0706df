/*
 * Takes WeChat's payment result intent. onCreate and onNewIntent pass each intent to the SDK,
 * which calls onResp on this handler, and onResp always closes the activity. On success it runs
 * the pay callback script in the shared web view when one exists, refreshes state and reports the
 * success. On a user cancel it tracks the connection state and the selected product before
 * reporting.
 */
package com.tm.jiasuqi.gameboost.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tm.jiasuqi.gameboost.mode.Product;
import com.tm.jiasuqi.gameboost.ui.FreeTimePageKt;
import com.tm.jiasuqi.gameboost.ui.WebViewKt;
import com.tm.jiasuqi.gameboost.viewmodel.LoginViewModelKt;
import com.tm.jiasuqi.gameboost.viewmodel.MainViewModelKt;

import internal.Intrinsics;

import core.Pair;
import core.TuplesKt;

import collections.MapsKt;
import collections.MapsKt__MapsJVMKt;

import app.util.ExtKt;
import app.util.JsonUtil;
import util.JsBridge;

import annotations.NotNull;
import annotations.Nullable;

import app.acc.AccKt;

@StabilityInferred(parameters = 0)
public final class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    public static final int $stable = 8;
    @Nullable
    public IWXAPI api;

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onReq(@NotNull BaseReq baseReq) {
        Intrinsics.checkNotNullParameter(baseReq, "baseReq");
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        IWXAPI iwxapi = this.api;
        if (iwxapi != null) {
            iwxapi.handleIntent(getIntent(), this);
        }
    }

    @Override // android.app.Activity
    public void onNewIntent(@NotNull Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        setIntent(intent);
        IWXAPI iwxapi = this.api;
        // Fails if api is still null, which happens only when onCreate did not assign a non-null
        // value.
        Intrinsics.checkNotNull(iwxapi);
        iwxapi.handleIntent(intent, this);
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onResp(@NotNull BaseResp baseResp) {
        Intrinsics.checkNotNullParameter(baseResp, "baseResp");
        ExtKt.log$default("baseResp  errCode: " + baseResp.errCode, null, 1, null);
        ExtKt.log$default("baseResp  errStr: " + baseResp.errStr, null, 1, null);
        ExtKt.log$default("baseResp  transaction: " + baseResp.transaction, null, 1, null);
        ExtKt.log$default("baseResp  openId: " + baseResp.openId, null, 1, null);
        // 0: payment succeeded
        if (baseResp.errCode == 0) {
            WebView webView = WebViewKt.getWebView();
            if (webView != null) {
                // Runs the page's pay-callback function by name with no arguments, and the null
                // callback drops the script's return value. This is skipped when no web view is
                // alive.
                webView.evaluateJavascript(JsBridge.getPayCallback() + "()", null);
            }
            LoginViewModelKt.oppoUpLoad(7);
            MainViewModelKt.refreshHeartBeat();
            ExtKt.showToast$default("支付成功", false, false, 3, null);
            // The mask 28 (binary 11100) sets bits 2 to 4, matching the three null arguments left
            // to their defaults.
            ExtKt.reportEvent$default("store__buy_result", JsonUtil.toJson(MapsKt__MapsJVMKt.mapOf(TuplesKt.to("isSuccess", true))), null, null, null, 28, null);
        }
        // -2: payment cancelled by the user
        if (baseResp.errCode == -2) {
            Pair[] pairs = new Pair[5];
            // Unboxes the connected flag, so a null value would throw; otherwise the value is
            // "true" or "false".
            pairs[0] = TuplesKt.to("is_vip", String.valueOf(((Boolean) AccKt.getConnected().getValue()).booleanValue()));
            Product product = (Product) FreeTimePageKt.getSelectedProduct().getValue();
            // With no selected product, String.valueOf receives null and the value becomes the
            // four-letter text "null".
            pairs[1] = TuplesKt.to("combo", String.valueOf(product != null ? product.getProductName() : null));
            Product product1 = (Product) FreeTimePageKt.getSelectedProduct().getValue();
            // Example: a product priced 12.5f gives "12.5", and no product gives "null".
            pairs[2] = TuplesKt.to("amount", String.valueOf(product1 != null ? Float.valueOf(product1.getProductPrice()) : null));
            pairs[3] = TuplesKt.to("status", "微信");
            pairs[4] = TuplesKt.to("error", "取消了支付");
            // The five pairs become the event properties; their keys are all distinct, so none
            // overwrites another.
            ExtKt.trackEvent("Recharge_result_error", MapsKt.mapOf(pairs));
            ExtKt.showToast$default("取消了支付", false, false, 3, null);
            ExtKt.reportEvent$default("store__buy_result", JsonUtil.toJson(MapsKt.mapOf(TuplesKt.to("isSuccess", false), TuplesKt.to("error", "取消了支付"))), null, null, null, 28, null);
        }
        // Runs for every code; codes other than 0 and -2 only log before closing.
        finish();
    }
}
