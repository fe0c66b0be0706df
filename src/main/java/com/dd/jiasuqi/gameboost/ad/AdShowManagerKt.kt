/*
 * Eleven mutable top-level slots, each holding one nullable ADIdsResp, starting as null and
 * readable or writable from any code in the module.
 */
package com.dd.jiasuqi.gameboost.ad

import com.dd.jiasuqi.gameboost.mode.ADIdsResp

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
var adData11: ADIdsResp? = null
