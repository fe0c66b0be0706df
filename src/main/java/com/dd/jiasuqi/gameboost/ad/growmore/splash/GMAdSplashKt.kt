/*
 * Holds a process-wide flag that the splash code sets once an ad shows.
 */
@file:JvmName("GMAdSplashKt")

package com.dd.jiasuqi.gameboost.ad.growmore.splash

var hasLoadGMADAd = false
