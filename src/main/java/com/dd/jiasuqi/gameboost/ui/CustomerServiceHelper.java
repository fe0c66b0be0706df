package com.dd.jiasuqi.gameboost.ui;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.fragment.app.FragmentActivity;

import com.sobot.chat.ZCSobotApi;
import com.sobot.chat.api.model.Information;
import com.dd.jiasuqi.gameboost.MainActivity;
import com.dd.jiasuqi.gameboost.user.UserInfo;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class CustomerServiceHelper {
    public static final int stabilityVersion = 0;

    @NotNull
    public static final CustomerServiceHelper INSTANCE = new CustomerServiceHelper();

    /**
     * Opens the Sobot chat for the current user. It needs a live activity to host the chat.
     */
    public static void startHelperPage() {
        FragmentActivity activity = MainActivity.Companion.getMainActivity();
        // With no main activity it returns quietly, so a call made with no activity on screen
        // does nothing.
        if (activity == null) {
            return;
        }
        Information information = new Information();
        information.setApp_key("YOUR_SOBOT_APP_KEY");
        // The partner id and nickname come from the stored user info, so the chat session is tied
        // to the app's user.
        information.setPartnerid(UserInfo.INSTANCE.getUserId());
        information.setUser_nick(UserInfo.INSTANCE.getUserNick());
        ZCSobotApi.openZCChat(activity, information);
    }
}
