/*
 * Holds a process-wide flag that is set once a splash ad is shown.
 */
package com.dd.jiasuqi.gameboost.ad.growmore

var hasLoadGMADAd = false
