// Stand-in for the Umeng vivo push channel (not served; the served push SDK lacks it): registering does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public final class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
