package com.dd.jiasuqi.gameboost.ad

import com.dd.jiasuqi.gameboost.mode.ADIdsResp

/**
 * Single shared instance, held at top level, so any screen can reach it; it starts null until
 * something assigns it.
 */
var mAdBannerManager: AdBannerManager? = null

