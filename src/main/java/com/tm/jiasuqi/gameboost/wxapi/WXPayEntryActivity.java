/*
 * When WeChat opens this activity with an intent, onCreate builds the SDK API object and hands it
 * that intent, and the SDK calls back into onResp on this handler. An intent that arrives while
 * the activity is alive takes the same path through onNewIntent. onResp logs the response, acts
 * only on success or user cancel, and finishes in every case.
 */
package com.tm.jiasuqi.gameboost.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dd.jiasuqi.gameboost.acc.AccKtKt;
import com.dd.jiasuqi.gameboost.acc.AccState;
import com.dd.jiasuqi.gameboost.util.ExtKt;
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModelKtKt;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * WeChat delivers the result of a payment to this activity (the SDK looks it up as
 * {applicationId}.wxapi.WXPayEntryActivity). It reports the result and closes.
 */
public final class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    /**
     * Null until onCreate assigns it; onNewIntent depends on it being set.
     */
    @Nullable
    public IWXAPI api;

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onReq(@NonNull BaseReq baseReq) {
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        IWXAPI iwxapi = this.api;
        if (iwxapi != null) {
            // The SDK parses the intent and dispatches it to onReq or onResp of this handler.
            iwxapi.handleIntent(getIntent(), this);
        }
    }

    @Override // android.app.Activity
    public void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent.
        setIntent(intent);
        // Fails fast if onCreate did not set the API; onNewIntent only arrives after onCreate.
        IWXAPI iwxapi = Objects.requireNonNull(this.api);
        iwxapi.handleIntent(intent, this);
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public void onResp(@NonNull BaseResp baseResp) {
        ExtKt.logD("baseResp  errCode: " + baseResp.errCode);
        ExtKt.logD("baseResp  errStr: " + baseResp.errStr);
        ExtKt.logD("baseResp  transaction: " + baseResp.transaction);
        ExtKt.logD("baseResp  openId: " + baseResp.openId);
        // 0: payment succeeded
        if (baseResp.errCode == 0) {
            TMMainViewModelKtKt.refreshHeartBeat();
            ExtKt.toast("支付成功", false);
            // Records the JSON {"isSuccess":true}, with empty strings for the three trailing
            // fields.
            Map<String, Object> result = new HashMap<>();
            result.put("isSuccess", true);
            ExtKt.addBuriedPointEvent("store__buy_result", new Gson().toJson(result), "", "", "");
        }
        // -2: payment cancelled by the user
        if (baseResp.errCode == -2) {
            Map<String, Object> pairs = new HashMap<>();
            // is_vip is "true" only when the current state is the AccState.Success singleton by
            // reference, and "false" otherwise.
            pairs.put("is_vip", String.valueOf(AccKtKt.getAccState().getValue() == AccState.Success.INSTANCE));
            pairs.put("status", "微信");
            pairs.put("error", "取消了支付");
            ExtKt.addSensorsEventV2("Recharge_result_error", pairs);
            ExtKt.toast("取消了支付", false);
            Map<String, Object> result = new HashMap<>();
            result.put("isSuccess", false);
            result.put("error", "取消了支付");
            ExtKt.addBuriedPointEvent("store__buy_result", new Gson().toJson(result), "", "", "");
        }
        // Runs for every code; codes other than 0 and -2 get no toast or event, but the activity
        // still closes.
        finish();
    }
}
