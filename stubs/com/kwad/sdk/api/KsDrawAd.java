// Stand-in for the Kuaishou ad SDK (not served): a draw (feed video) ad; the app uses none of its
// members.
package com.kwad.sdk.api;

public class KsDrawAd {
    KsDrawAd() {
    }
}
