// Stand-in for Umeng share (not served): no platform app is ever opened, so there is no result to hand back.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Does nothing: ShareAction reports its results itself. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
