/*
 * Declares a shared, nullable top-level holder for the banner ad manager.
 */
package com.dd.jiasuqi.gameboost.ad

import com.dd.jiasuqi.gameboost.ad.growmore.AdBannerManager

var mAdBannerManager: AdBannerManager? = null

