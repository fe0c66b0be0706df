// Stand-in for the GDT (Tencent Youlianghui) ad SDK (not served): callbacks of an interstitial.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError error);

    void onRenderFail();

    void onRenderSuccess();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADOpened();

    void onADClosed();
}
