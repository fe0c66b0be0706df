/*
 * Declares a shared, nullable holder that the interstitial load callback reads.
 */
package com.dd.jiasuqi.gameboost.ad

var mAdInterstitialManager: AdInterstitialManager? = null
