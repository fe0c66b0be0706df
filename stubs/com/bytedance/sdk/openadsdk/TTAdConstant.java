// Stand-in for the Pangle ad SDK (not served): constants the app passes in ad slots.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    /** Portrait orientation for a full-screen ad. */
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
