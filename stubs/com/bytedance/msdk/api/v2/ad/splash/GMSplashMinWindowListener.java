// Stand-in for the GroMore mediation ad SDK (not served): callbacks of the small window a splash ad
// can shrink into; the stand-in never opens one.
package com.bytedance.msdk.api.v2.ad.splash;

public interface GMSplashMinWindowListener {
    void onMinWindowStart();

    void onMinWindowPlayFinish();
}
