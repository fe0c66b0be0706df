// Stand-in for the Pangle ad SDK (not served): the "not interested" menu of an ad; no user opens it
// here.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
