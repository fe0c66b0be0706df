// Stand-in for the Kuaishou ad SDK (not served): an ad shown inside another ad's page; the stand-in
// shows none.
package com.kwad.sdk.api;

public interface KsInnerAd {
    interface KsInnerAdInteractionListener {
        void onAdClicked(KsInnerAd ksInnerAd);

        void onAdShow(KsInnerAd ksInnerAd);
    }
}
