// Stand-in for the Pangle ad SDK (not served): price info of a shown ad; the stand-in network has
// no price.
package com.bytedance.sdk.openadsdk;

public class MediationEcpmInfo {
    private final String slotId;

    MediationEcpmInfo(String slotId) {
        this.slotId = slotId;
    }

    public String getEcpm() {
        return "0";
    }

    public String getSdkName() {
        return "stand-in";
    }

    public String getSlotId() {
        return slotId;
    }
}
