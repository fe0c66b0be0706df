// Stand-in for the Umeng Huawei push channel (not served; the served push SDK lacks it): registering does nothing.
package org.android.agoo.huawei;

import android.app.Application;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
