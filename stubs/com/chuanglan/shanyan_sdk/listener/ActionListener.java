// Stand-in for the Shanyan one-click login SDK (not served): told about actions on the login page.
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void onAction(int code, int action, String message);
}
