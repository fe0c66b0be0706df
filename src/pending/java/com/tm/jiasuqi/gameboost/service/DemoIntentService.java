/*
 * Receives push callbacks as a GTIntentService subclass: pass-through payloads are decoded to text
 * and logged, and the assigned client ID is logged. The remaining callbacks have empty bodies, so
 * notifications, command results, online state and the service pid are accepted without action.
 */
package com.tm.jiasuqi.gameboost.service;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.internal.StabilityInferred;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import mc.NotNull;

import sa.Charsets;

/**
 * 继承 GTIntentService 接收来自个推的消息
 * onReceiveMessageData 处理透传消息
 * onReceiveClientId 接收 cid
 * onReceiveOnlineState cid 离线上线通知
 * onReceiveCommandResult 各种事件处理回执
 */
@StabilityInferred(parameters = 1)
public final class DemoIntentService extends GTIntentService {

    public DemoIntentService() {

    }

    @Override
    public void onReceiveMessageData(@NotNull Context context, @NotNull GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // Decodes the bytes with the charset in Charsets.UTF_8; a null payload would make this
        // String constructor throw NullPointerException.
        String data = new String(payload, Charsets.UTF_8);
        Log.d("intentSer","receiver payload = " + data);
        msg.getTaskId();
        msg.getMessageId();
    }

    @Override
    public void onNotificationMessageArrived(@NotNull Context context, @NotNull GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(@NotNull Context context, @NotNull GTNotificationMessage msg) {

    }

    @Override
    public void onReceiveClientId(@NotNull Context context, @NotNull String clientid) {
        // Logged at error priority, unlike the debug-level payload log, under the same intentSer
        // tag.
        Log.e("intentSer", "onReceiveClientId -> " + "clientid = " + clientid);

    }


    @Override
    public void onReceiveCommandResult(@NotNull Context context, @NotNull GTCmdMessage cmdMessage) {

    }

    @Override
    public void onReceiveOnlineState(@NotNull Context context, boolean online) {

    }

    @Override
    public void onReceiveServicePid(@NotNull Context context, int pid) {

    }
}
