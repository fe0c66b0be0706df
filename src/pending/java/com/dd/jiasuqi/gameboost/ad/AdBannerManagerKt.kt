package com.dd.jiasuqi.gameboost.ad

import com.dd.jiasuqi.gameboost.mode.ADIdsResp

/**
 * Single shared instance, held at top level, so any screen can reach it; it starts null until
 * something assigns it.
 */
var mAdBannerManager: AdBannerManager? = null

var adData1: ADIdsResp? = null
var adData2: ADIdsResp? = null
var adData3: ADIdsResp? = null
var adData4: ADIdsResp? = null
var adData5: ADIdsResp? = null
var adData6: ADIdsResp? = null
var adData7: ADIdsResp? = null
var adData8: ADIdsResp? = null
var adData9: ADIdsResp? = null
var adData10: ADIdsResp? = null
