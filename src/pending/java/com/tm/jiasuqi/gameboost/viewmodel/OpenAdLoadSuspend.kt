/*
 * Runs startup loading by fetching an encrypted IP and server list, decrypting it into
 * MainActivity.logEntries and setting the VPN flag, or falling back to initServerList when there
 * is no body. It then fetches ad IDs, files each into an AdSlots slot by its ad_name code, and
 * preloads some of them. Finally it either finishes the splash or, when there is no splash ad,
 * waits and shows an ad. The finished flag stops onFinish from firing again once an earlier path
 * has called it.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import app.ad.AdShowManager
import app.ad.AdSlots
import app.ad.GlobalFlags
import app.user.UserInfo
import app.user.UserRepository
import app.util.decrypt
import app.util.logDebug
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.base.TMResult
import kotlinx.coroutines.delay

/**
 * onFinish runs once: on the catch path, on an ad-id error, or at the end.
 */
private suspend fun TMMainViewModel.openAdLoadSuspend(onFinish:()->Unit,showAd:()->Unit) {
    var finished = false
    try {
       val ipResponse = UserRepository().rawBody.execute().body()?.string()
        if (ipResponse != null) {
            if (ipResponse.isNotEmpty()) {
                // An empty body keeps the previously stored value, which is still parsed below.
                UserInfo.ipAndDomain = ipResponse
            }
            logDebug(" UserInfo.ipAndDomain ${UserInfo.ipAndDomain}")
            // Each line holds "<ip> <server>"
            val list = UserInfo.ipAndDomain.decrypt().split("\n")
            logDebug("list : $list")
            for (i in list) {
                // A line without a space throws here, which sends control to the catch path.
                val server = i.split(" ")[1]
                val ip = i.split(" ")[0]
                // Pairs are stored with the server first and the ip second.
                MainActivity.logEntries.add(Pair(server,ip))
            }
            logDebug("ipDomainList : ${MainActivity.logEntries}")
            // This is set only after every line has parsed without throwing.
            MainActivity.vpnEnabled = true
        } else {
            initServerList()
        }
    } catch (e: Exception) {
        logDebug("error : $e")
        onFinish()
        finished = true
        initServerList()
    }
    // This runs whether or not the IP step failed.
    userRepository.getAdIds()?.let { result ->
        when (result) {
            is TMResult.SuccessResult -> {
                val adList = result.value
                logDebug("ad list : $adList")
                if (adList != null) {
                    for (ad in adList) {
                        // Codes outside 1 to 11 fill no slot, but their first source is still
                        // marked as chosen.
                        when (ad.ad_name) {
                            1 -> AdSlots.splashAd = ad//开屏
                            2 -> {
                                AdSlots.bannerAd = ad//banner
                                AdShowManager.showOrCacheAd(AdSlots.bannerAd!!)
                            }
                            3 -> AdSlots.interstitialAd = ad//插屏
                            4 -> AdSlots.rewardVideoAd = ad//激励视频
                            5 -> {
                                AdSlots.feedAd = ad//信息流
                                AdShowManager.showOrCacheAd(AdSlots.feedAd!!)
                            }
                            6 -> AdSlots.nativeAd = ad//原生广告
                            7 -> AdSlots.drawAd = ad//短剧
                            8 -> AdSlots.exitAd = ad//退出应用
                            9 -> {
                                AdSlots.gameStartAd = ad//游戏开始前展示
                                // Banner and feed ads are always preloaded, while the game-start
                                // ad is preloaded only when this flag is on.
                                if (GlobalFlags.enabled) {
                                    AdShowManager.showOrCacheAd(AdSlots.gameStartAd!!)
                                }
                            }
                            10 -> AdSlots.gameEndAd = ad//游戏结束后展示
                            11 -> AdSlots.pauseAd = ad
                        }
                        // An empty source list is skipped.
                        ad.source.firstOrNull()?.choose = true
                    }
                }
                logDebug("getADId : $adList")
            }
            is TMResult.ErrorResult -> {
                result.error.message
                if (!finished) onFinish()
                finished = true
            }
        }
    }

    if (finished) return
    if (AdSlots.splashAd != null) {
        onFinish()
    } else {
        // When no splash ad is configured, the code waits one second and then calls showAd instead
        // of onFinish.
        delay(1000)
        showAd()
    }
}
