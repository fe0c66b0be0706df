package com.tm.jiasuqi.gameboost.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;
import com.tm.jiasuqi.gameboost.MainActivity;

import app.user.AppSettings;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class SupportChatLauncher {
    public static final int stabilityVersion = 0;

    @NotNull
    public static final SupportChatLauncher INSTANCE = new SupportChatLauncher();

    /**
     * Opens the Sobot chat for the current user. It needs a live activity to host the chat.
     */
    public final void openSupportChat() {
        MainActivity.Companion companion = MainActivity.Companion;
        // With no current activity it returns quietly, so a call made with no activity on screen
        // does nothing.
        if (companion.getCurrentActivity() == null) {
            return;
        }
        Information information = new Information();
        information.setApp_key("YOUR_SOBOT_APP_KEY");
        // The partner id and nickname come from the stored settings, so the chat session is tied
        // to the app's user.
        information.setPartnerid(AppSettings.instance.getUserId2());
        information.setUser_nick(AppSettings.instance.getUserNick2());
        ZCSobotApi.openZCChat(companion.getCurrentActivity(), information);
    }
}
