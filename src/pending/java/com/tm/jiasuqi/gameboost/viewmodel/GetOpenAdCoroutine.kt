/*
 * Loads the IP and domain list, then fetches ad ids and sends each one to its AdIdStore slot by
 * ad_name. The IP and domain lines come from the allSupportGames response and are saved to
 * UserInfo. They are then parsed into MainActivity.ipDomainList, and MainActivity.ipDomainLoaded
 * is flagged. Ads in slots 2 and 5 are shown as soon as they are stored, and slot 9 is shown only
 * when AdSwitch is enabled. The method ends by calling onDone if AdIdStore.current() is non-null,
 * or onTimeout after one second if not. onDone can run more than once: in the catch, on a Failure,
 * and at the end.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import ad.AdIdStore
import ad.AdShower
import ad.AdSwitch
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.util.logInfo
import com.tm.jiasuqi.gameboost.util.normalize
import kotlinx.coroutines.delay
import net.SearchApi
import net.UserInfo

class GetOpenAdCoroutine(
    private val onDone: () -> Unit,
    private val model: TMMainViewModel,
    private val onTimeout: () -> Unit
) {
    suspend operator fun invoke() {
        try {

            // The response body can be consumed only once
            val content = SearchApi().allSupportGames().execute().body()?.string()
            // A null body only reports an empty body. An empty string skips saving but still
            // parses the previously stored UserInfo.ipAndDomain.
            if (content != null) {
                if (content.isNotEmpty()) {
                    UserInfo.saveIpDomain(content)
                }
                logInfo(" UserInfo.ipAndDomain ${UserInfo.ipAndDomain}")
                val list = normalize(UserInfo.ipAndDomain).split("\n")
                logInfo("list : $list")
                // Each line is "<second> <first>", stored as Pair(second, first)
                list.forEach {
                    // A line without a space makes index 1 throw, which jumps to the catch below.
                    // Pairs already added stay in the list, and ipDomainLoaded is not set.
                    MainActivity.ipDomainList.add(Pair(it.split(" ")[1],it.split(" ")[0]))
                }
                MainActivity.run {
                    logInfo("ipDomainList : $ipDomainList")
                    // This flag is set only after every line has parsed.
                    ipDomainLoaded = true
                }

            } else {
                ViewModelHelper.reportEmptyBody()
            }
        }catch (e : Exception){
            // Any exception from the request or from parsing ends up here. The ad-id fetch below
            // still runs afterwards.
            logInfo("error : $e")
            onDone()
            ViewModelHelper.reportEmptyBody()
        }
        // A null result from fetchAdIds skips straight to the final current() check.
        TMMainViewModel.apiOf(model).fetchAdIds()?.let {
            when(it){
                is TMResult.Success -> {
                    logInfo("ad list : ${it.data}")
                    it.data?.forEach { ads ->
                        when (ads.ad_name) {
                            1 -> {
                                AdIdStore.setAdId1(ads)
                            }

                            2 -> {
                                AdIdStore.setAdId2(ads)
                                // The !! reads back the entry stored on the line above.
                                AdShower.show(ads = AdIdStore.getAdId2()!!)
                            }

                            3 -> {
                                AdIdStore.setAdId3(ads)
                            }

                            4 -> {
                                AdIdStore.setAdId4(ads)
                            }

                            5 -> {
                                AdIdStore.setAdId5(ads)
                                AdShower.show(ads = AdIdStore.getAdId5()!!)
                            }

                            6 -> {
                                AdIdStore.setAdId6(ads)
                            }

                            7 -> {
                                AdIdStore.setAdId7(ads)
                            }

                            8 -> {
                                AdIdStore.setAdId8(ads)
                            }

                            9 -> {
                                AdIdStore.setAdId9(ads)
                                if (AdSwitch.isEnabled()) {
                                    AdShower.show(ads = AdIdStore.getAdId9()!!)
                                }
                            }

                            10 -> {
                                AdIdStore.setAdId10(ads)
                            }

                            11 -> {
                                AdIdStore.setAdId11(ads)
                            }
                        }

                        // Runs for every entry, even an unmatched ad_name. An empty source list
                        // is skipped.
                        ads.source.firstOrNull()?.run {
                            choose = true
                        }
                    }
                    logInfo("getADId : ${it.data}")
                }

                is TMResult.Failure -> {
                    it.error.message
                    // onDone here may be followed by a second call at the final check.
                    onDone()
                }
            }
        }
        // This check decides the exit path whether the earlier steps succeeded or failed.
        if (AdIdStore.current() != null) {
            onDone()
        } else {
            delay(1000)
            onTimeout()
        }
    }
}
