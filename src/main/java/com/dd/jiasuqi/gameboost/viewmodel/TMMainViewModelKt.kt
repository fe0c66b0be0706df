/*
 * Keeps account status, the local game list and an IP-to-domain table in step with the server.
 * refreshHeartBeat fetches the heartbeat and passes the user data to refreshHeartbeatInfo, which
 * sets the shared VIP state and may stop the VPN. updateLocalGames refreshes the cached support
 * list, matches it against installed packages and saved games, fetches areas and tools for those
 * ids, merges them into the game store and then calls deleteNoExitGames to prune uninstalled
 * games. getIpAndDomain downloads an encrypted table and falls back to handleIpAndDomainError, and
 * both mark isIpDomainFinish when done.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import com.dd.jiasuqi.gameboost.App.Companion.CONTEXT
import com.dd.jiasuqi.gameboost.MainActivity.Companion.allLocalPackages
import com.dd.jiasuqi.gameboost.MainActivity.Companion.isIpDomainFinish
import com.dd.jiasuqi.gameboost.MainActivity.Companion.ipDomainList
import com.dd.jiasuqi.gameboost.acc.AccState
import com.dd.jiasuqi.gameboost.acc.accState
import com.dd.jiasuqi.gameboost.acc.isVip
import com.dd.jiasuqi.gameboost.acc.selectServer
import com.dd.jiasuqi.gameboost.acc.stopVpnService
import com.dd.jiasuqi.gameboost.acc.vipTime
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.mode.LoginResultData
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.mode.ToolDataResultV2
import com.dd.jiasuqi.gameboost.ui.showLoadingLocalAppDialog
import com.dd.jiasuqi.gameboost.ui.showVipEndDialogState
import com.dd.jiasuqi.gameboost.ui.updateFlag
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.AESdecrypt
import com.dd.jiasuqi.gameboost.util.gameAccListDao
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.supportGamesDao
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import java.util.stream.Collectors
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
val pagerState = PagerState(1)

fun refreshHeartBeat() {
    // Nothing is requested for a logged-out user, and a failed request or an error result leaves
    // the current VIP state untouched.
    if (UserInfo.isLogin) {
        val job1  = MainScope().launch {
            val resultData = try {
                UserRepository().getHeartBeat()
            } catch (e: java.lang.Exception) {
                return@launch
            }
            try {
                when (resultData) {
                    is TMResult.Success -> {
                        refreshHeartbeatInfo(resultData.data)
                    }
                    is TMResult.Error -> {
                        resultData.exception.message
                    }
                }
            } catch (e: java.lang.Exception) {

            }
        }

        // This runs after the job has already finished, so the cancel call never interrupts the
        // heartbeat work.
        job1.invokeOnCompletion { job1.cancel() }

    }
}

fun refreshHeartbeatInfo(data: LoginResultData.UserInfo?) {
    // Runs on MainScope, so the observable VIP and expiry values are written from the main thread;
    // a null data object yields phoneTime 0 and makes the user non-VIP.
    val job1  = MainScope().launch {
        logD("getHeartBeat:${data}")
        UserInfo.phoneTime = data?.vpn_special_time ?: 0
        UserInfo.isVip = UserInfo.phoneTime > 0
        isVip.value = UserInfo.isVip
        if( UserInfo.phoneTime > 0f){
            // Only refreshed while time remains: with time left and start_mobile_time null or any
            // value other than the fixed string, the flag becomes true.
            TMMainViewModel.isVipTimeStart.value = (data?.start_mobile_time != "2022-03-01 00:00:00")
        }
        // Example: phoneTime 0, accState Success and a selected server with is_vip 1 shows the
        // expiry dialog and stops the VPN; a free server stays connected.
        if ( UserInfo.isVip.not() && accState.value == AccState.Success) {
            // Requires selectServer to hold a ServerData.Server or null, since any other type
            // makes this cast throw inside the coroutine.
            val post = selectServer.value as ServerData.Server?
            if (post?.is_vip == 1) {
                showVipEndDialogState.value = true
                stopVpnService()
            }
        }
        vipTime.value = UserInfo.phoneTime.toFloat()
        TMMainViewModel.vipExpireTime.value = data?.expired_mobile_time ?: ""
    }
    job1.invokeOnCompletion {
        job1.cancel()
    }

}

/**
 * Suspends until both server requests finish; pass isNeed false to reuse the existing
 * allLocalPackages instead of rescanning installed apps.
 */
suspend fun updateLocalGames(isNeed:Boolean = true) {
    var localIds = ArrayList<Int>()
    val supportGames = supportGamesDao()?.getAll()
    logD("supportGames : ${supportGames}")
    if (UserInfo.hasUpdateLocalGame.not()) {
        // The loading dialog appears only before the first completed pass and is hidden again at
        // the end of this function.
        showLoadingLocalAppDialog.value = true
    }
    // 1000*60*60*2 is 7,200,000 ms, so the list is fetched again when it is null, empty or older
    // than two hours; any failure keeps the cached rows.
    if (supportGames.isNullOrEmpty() || System.currentTimeMillis() - UserInfo.lastUpdateSupportListTime > 1000*60*60*2) {
        try {
            val resultData = UserRepository().getAllSupportGames()

            when (resultData) {
                is TMResult.Success -> {
                    supportGamesDao()?.insertList(resultData.data)
                    logD("getAllSupportGames result : ${resultData}")
                }
                is TMResult.Error -> {
                    resultData.exception.message
                }
            }
        } catch (e: java.lang.Exception) {

        }



    }
    // Re-read after the possible insert so matching below uses the refreshed support list.
    val supportGamesNew = supportGamesDao()?.getAll()
    if(isNeed) {
        // keep only non-system packages
        val listData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The stream API needs API 24 (N); older devices use Kotlin's list filter with the
            // same system-app test.
            CONTEXT.packageManager.getInstalledPackages(0).stream()
                .filter { packageInfo: PackageInfo ->
                    (packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) == 0
                }.collect(Collectors.toList())
        } else {
            CONTEXT.packageManager.getInstalledPackages(0).filter {
                (it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM) == 0
            }
        }
        logD("list data : ${listData}")
        // Replaces the shared list that deleteNoExitGames later reads to decide which saved games
        // are still installed.
        allLocalPackages = listData.toMutableList()
    }

    if (UserInfo.hasUpdateLocalGame.not()) {
        UserInfo.hasUpdateLocalGame = true
        // Waits one second only on the first pass, after setting the flag so later calls skip both
        // the dialog and the delay.
        delay(1000)
    }
    // app_name may hold several comma-separated package names; a game counts as installed if any
    // one equals an installed package, e.g. "a.b,c.d" matches installed "c.d".
    supportGamesNew?.forEach { games ->
        val localAllList = allLocalPackages.map { it.packageName }
        var hasInstall = false
        localAllList.forEach { packageName ->
            if (games?.app_name?.contains(",") == true) {
                games.app_name.split(",").forEach { appName ->
                    if (appName == packageName) {
                        hasInstall = true
                    }
                }
            } else {
                if (games?.app_name == packageName) {
                    hasInstall = true
                }
            }
        }

        if (hasInstall) {
            localIds.add(games?.id ?: 0)
        }
    }

    var preOrderGamesIds = gameAccListDao()?.getAllList()
    // Saved games are added too, without duplicates, so their data is refreshed even when not
    // matched: localIds [5] with saved game_ids [5, 7] becomes [5, 7].
    preOrderGamesIds?.forEach { order ->
        var hasAdd = false
        localIds.forEach { ids ->
            if (ids == order.game_id) {
                hasAdd = true
            }
        }
        if (hasAdd.not()) {
            localIds.add(order.game_id)
        }

    }
    logD("getLocalList ids${localIds}")


    var gameInfoList: List<ServerData>? = null
    var gameToolsList: List<ToolDataResultV2>? = null
    var gameActivitiesList: List<ToolDataResultV2>? = null

    // Both requests are started before either is awaited, and each catches its own errors, so the
    // awaits below return even when a request fails and leave the lists null.
    val infoJob = MainScope().async {
        try {
            val resultData =
                UserRepository().getAreaServer(localIds)
            when (resultData) {
                is TMResult.Success -> {
                    gameInfoList = resultData.data
                }
                is TMResult.Error -> {
                    resultData.exception.message
                }
            }
        } catch (e: java.lang.Exception) {
            logD("e : ${e.message}")
        }
    }
    val toolsJob = MainScope().async {
        try {
            val resultData =
                UserRepository().getGamesTools(localIds)
            when (resultData) {
                is TMResult.Success -> {
                    val toolDatas = resultData.data
                    // Only tool groups with a non-empty list are kept; a null or empty response
                    // leaves both lists null.
                    if (toolDatas != null && toolDatas.isNotEmpty()) {
                        gameToolsList = toolDatas.filter { it.list.isNotEmpty() }
                        gameActivitiesList = toolDatas.filter { it.list.isNotEmpty() }
                    }
                }
                is TMResult.Error -> {
                    resultData.exception.message
                }
            }
        } catch (e: java.lang.Exception) {
            logD("e : ${e.message}")
        }
    }
    infoJob.await()
    toolsJob.await()
    logD("gameInfoListgameInfoList : ${gameInfoList}")
    //更新数据库
    gameInfoList?.forEach { serverData ->
        logD("serverdata serverData: ${serverData}")
        // An unknown game is inserted as is; a known one keeps its stored lastAcTime, isDelete and
        // per-region isSelected before it is updated.
        val gameById = gameAccListDao()?.getGameById(serverData.game_id)
        if (gameById == null) {
            if (gameActivitiesList != null) {
                // activityList keeps only entries with tool_type 8, while toolData below drops
                // types 3, 5 and 8, so no entry lands in both.
                serverData.activityList =
                    gameToolsList?.firstOrNull { it.game_id == serverData.game_id }?.list?.filter { it.tool_type == 8 }
            }

            if (gameToolsList != null) {
                serverData.toolData =
                    gameToolsList?.firstOrNull { it.game_id == serverData.game_id }?.list?.filter { it.tool_type != 3 && it.tool_type != 5 && it.tool_type != 8 }
            }
            gameAccListDao()?.insert(serverData)
            return@forEach
        } else {
            serverData.lastAcTime = gameById.lastAcTime
            serverData.isDelete = gameById.isDelete
            // Regions are matched by id: a stored region 12 marked selected makes the incoming
            // region 12 selected as well; new regions keep their server value.
            serverData.servers?.forEach { region ->
                gameById.servers?.forEach { regionGame ->
                    if (regionGame.id == region.id) {
                        region.isSelected = regionGame.isSelected
                    }
                }
            }

            if (gameActivitiesList != null) {
                serverData.activityList =
                    gameToolsList?.firstOrNull { it.game_id == serverData.game_id }?.list?.filter { it.tool_type == 8 }
            }
            if (gameToolsList != null) {
                serverData.toolData =
                    gameToolsList?.firstOrNull { it.game_id == serverData.game_id }?.list?.filter { it.tool_type != 3 && it.tool_type != 5 && it.tool_type != 8 }
            }
            gameAccListDao()?.update(serverData)
        }
    }


    // Pruning runs after the merge, so games added above are judged against the same
    // installed-package list.
    deleteNoExitGames()
    // Toggling the value rather than setting it true makes every completed pass register as a
    // change for observers.
    updateFlag.value = updateFlag.value.not()
    showLoadingLocalAppDialog.value = false

}

fun deleteNoExitGames() {
    // With no known installed packages nothing is deleted, since every saved game would otherwise
    // fail the match and be removed.
    if (allLocalPackages.isNullOrEmpty().not()) {


        val acList = gameAccListDao()?.getAllList()
        if (acList.isNullOrEmpty().not()) {
            logD("deleteNoExitGames")
            logD("allLocalPackages.map { it.packageName } :${allLocalPackages.map { it.packageName }}")

            gameAccListDao()?.getAllList()?.forEach { data ->

                var hasAdd = false
                allLocalPackages.map { it.packageName }.forEach {


                    // game_package uses the same comma-separated form as app_name; a saved game
                    // survives if any listed package is installed.
                    if (data.game_package.contains(",")) {
                        data.game_package.split(",").forEach { appName ->
                            if (appName == it) {
                                hasAdd = true
                            }
                        }
                    } else {
                        if (data.game_package == it) {
                            hasAdd = true
                        }
                    }
                }

                if (hasAdd.not()) {
                    gameAccListDao()?.delete(data)
                }

            }

        }
    }
}

fun getIpAndDomain() {
    logD("getIpAndDomain ")
    // Uses GlobalScope, so the blocking execute() call runs off the main thread and is not tied to
    // any screen's lifetime.
    val job1 = GlobalScope.launch {
        try {

            val execute = UserRepository().getIpAndDomain().execute()
            val res = execute.body()
            val strD = res?.string()
            if (strD != null) {
                // An empty body keeps the previously stored value, which is then decrypted and
                // parsed as usual.
                if (strD.length > 0) {
                    UserInfo.ipAndDomain = strD
                }

                logD(" UserInfo.ipAndDomain ${UserInfo.ipAndDomain}")

                // Each decrypted line must hold two space-separated tokens, stored reversed: "x y"
                // becomes Pair("y", "x"); a line with fewer tokens throws and sends control to the
                // fallback.
                val split = AESdecrypt(UserInfo.ipAndDomain).split("\n")
                logD("list : ${split}")
                split.forEach {
                    ipDomainList.add(Pair(it.split(" ")[1], it.split(" ")[0]))
                }

                logD("ipDomainList : $ipDomainList")
                isIpDomainFinish = true
            } else {
                // A missing body goes straight to the built-in value.
                handleIpAndDomainError()
            }
            
        } catch (e: Exception) {
            logD("error : ${e}")
            handleIpAndDomainError()
        }
    }
    job1.invokeOnCompletion { job1.cancel() }
}

fun handleIpAndDomainError() {
    // Replaces the stored value with the built-in encrypted table, parses it like a downloaded
    // one, ignores parse errors and still marks loading finished so code waiting on
    // isIpDomainFinish can go on.
    val ipDomain = "4vZWdjHLz8qVz8H6L89ivWceuKxu/NH4lT2EoRtUxn1kuBIs/meFOQioAsn0iw5b"
    UserInfo.ipAndDomain = ipDomain

    try {

        val split = AESdecrypt(UserInfo.ipAndDomain).split("\n")
        logD("list : ${split}")
        split.forEach {

            ipDomainList.add(Pair(it.split(" ")[1], it.split(" ")[0]))
        }
    } catch (e: Exception) {

    }
    isIpDomainFinish = true
}
