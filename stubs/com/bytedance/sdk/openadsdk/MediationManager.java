// Stand-in for the Pangle ad SDK (not served): mediation state of one loaded ad: ready until it is
// shown, and the price info of the shown ad afterwards (the stand-in has no price: "0").
package com.bytedance.sdk.openadsdk;

public class MediationManager {
    private final String slotId;
    boolean shown;

    MediationManager(String slotId) {
        this.slotId = slotId;
    }

    public boolean isReady() {
        return !shown;
    }

    /** Null until the ad has been shown. */
    public MediationEcpmInfo getShowEcpm() {
        return shown ? new MediationEcpmInfo(slotId) : null;
    }
}
