// Stand-in for the GroMore mediation ad SDK (not served): which network served a shown ad; here
// always the stand-in.
package com.bytedance.msdk.api.v2;

public class GMAdEcpmInfo {
    /**
     * Always this fixed name, whereas the GroMore SDK reports the name of the ad network that
     * actually served the shown ad.
     */
    public String getAdNetworkPlatformName() {
        return "stand-in";
    }
}
