// Stand-in for the Pangle ad SDK (not served): what the app lets the SDK read about the device;
// subclasses override.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseAndroidId() {
        return true;
    }

    public String getAndroidId() {
        return null;
    }
}
