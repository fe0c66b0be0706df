// Stand-in for the Shanyan one-click login SDK (not served): told the login token result.
package com.chuanglan.shanyan_sdk.listener;

public interface OneKeyLoginListener {
    void onLoginResult(int code, String result);
}
