// Stand-in for the Shanyan one-click login SDK (not served): a sign-in service that never signs in by
// itself. openLoginAuth opens no page and reports NOT_AVAILABLE to the open listener on the main
// looper, so the token listener is never called and the app keeps to its own SMS login.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** Failure code: one-click login is not available on this device (no SIM or not supported). */
    public static final int NOT_AVAILABLE = 1023;

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private ShanYanUIConfig portraitConfig;
    private ShanYanUIConfig landscapeConfig;
    private ActionListener actionListener;
    private boolean loadingVisible;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Both configs are kept but never read, as no page opens, whereas the real SDK styles its
     * login page with them.
     */
    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void setLoadingVisibility(boolean visible) {
        loadingVisible = visible;
    }

    public void openLoginAuth(boolean finishOnSuccess, OpenLoginAuthListener openListener,
                              OneKeyLoginListener loginListener) {
        if (openListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> openListener.onOpenResult(NOT_AVAILABLE,
                "{\"code\":" + NOT_AVAILABLE + ",\"message\":\"one-click login not available\"}"));
    }

    /** No login page is ever open, so there is nothing to close. */
    public void finishAuthActivity() {
        loadingVisible = false;
    }
}
