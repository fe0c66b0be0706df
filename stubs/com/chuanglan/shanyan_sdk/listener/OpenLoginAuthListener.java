// Stand-in for the Shanyan one-click login SDK (not served): told whether the login page opened.
package com.chuanglan.shanyan_sdk.listener;

public interface OpenLoginAuthListener {
    void onOpenResult(int code, String result);
}
