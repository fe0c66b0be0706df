// Stand-in for the Sobot customer service SDK (not served): opening the chat opens nothing and reports no error.
package com.sobot.chat;

import android.content.Context;

import com.sobot.chat.api.model.Information;

public final class ZCSobotApi {
    private ZCSobotApi() {
    }

    public static void openZCChat(Context context, Information information) {
    }
}
