/*
 * Keeps the VIP state and the stored game list in step with the server. refreshHeartBeat fetches
 * user info on a main scope and passes it to refreshHeartbeatInfo, which writes the derived VIP
 * values into the shared UserInfo object and observable holders, and may stop a running
 * connection. updateLocalGames refreshes the cached supported-game list, matches it against
 * installed non-system apps, then fetches server and tool data for those ids in parallel. It
 * merges the results into the game table and removes rows whose packages are gone. Repository
 * errors are caught, so previously stored state stays in place.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import android.content.pm.ApplicationInfo
import com.peldelin.jiasuqi.gameboost.mode.ToolDataResult
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.acc.AccState
import com.dd.jiasuqi.gameboost.acc.accState
import com.dd.jiasuqi.gameboost.acc.isVip
import com.dd.jiasuqi.gameboost.acc.selectServer
import com.dd.jiasuqi.gameboost.acc.stopVpnService
import com.dd.jiasuqi.gameboost.acc.vipTime
import com.dd.jiasuqi.gameboost.base.AkResult
import com.dd.jiasuqi.gameboost.mode.LoginResultData
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.ui.showVipEndDialogState
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.gameAccListDao
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.supportGamesDao
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Runs in a new main scope without waiting; only a success result reaches refreshHeartbeatInfo,
 * and errors or exceptions leave the stored VIP state untouched.
 */
fun refreshHeartBeat() {
    val job = MainScope().launch {
        try {
            when (val result = UserRepository().getHeartBeat()) {
                is AkResult.Success -> {
                    refreshHeartbeatInfo(result.data)
                }
                is AkResult.Error -> {
                    result.exception.message
                }
            }
        } catch (e: Exception) {
        }
    }
    job.invokeOnCompletion { job.cancel() }
}

fun refreshHeartbeatInfo(userInfo: LoginResultData.UserInfo?) {
    val job = MainScope().launch {
        logD("getHeartBeat:" + userInfo)
        // A null user or a missing value becomes 0, which turns VIP off; for example,
        // vpn_special_time 3600 gives phoneTime 3600.0 and isVip true.
        UserInfo.phoneTime = (userInfo?.vpn_special_time ?: 0).toFloat()
        UserInfo.isVip = (UserInfo.phoneTime > 0)
        isVip.value = UserInfo.isVip
        if (UserInfo.phoneTime > 0) {
            // Set only while time remains, and true unless the start time equals that exact
            // string; when time has run out, the flag keeps its previous value.
            AkMainViewModel.isVipTimeStart.value = (userInfo?.start_mobile_time != "2022-03-01 00:00:00")
        }
        // If VIP has ended while a connection through a server with is_vip 1 is up, the end dialog
        // is shown and the VPN is stopped; connections through other servers keep running.
        if (!UserInfo.isVip) {
            if (accState.value == AccState.Success) {
                if (selectServer.value?.is_vip == 1) {
                    showVipEndDialogState.value = true
                    stopVpnService()
                }
            }
        }
        if (!AkMainViewModel.isVipTimeStart.value) {
            if (accState.value == AccState.Success) {
            }
        }
        // 通过发射值更新UI
        vipTime.value = UserInfo.phoneTime
        // A missing expiry becomes an empty string.
        AkMainViewModel.vipExpireTime.value = userInfo?.expired_mobile_time ?: ""

    }
    job.invokeOnCompletion{ job.cancel() }
}

/**
 * acID names the game whose lastAcTime is set to the current time if that game appears in the
 * server response.
 */
suspend fun updateLocalGames(acID : Int) {

    val ids = mutableListOf<Int>()
    var  supportGames = supportGamesDao()?.getAll()

    logD("supportGames : $supportGames")

    // Refetches when the list is empty or more than 2 * 60 * 60 * 1000 = 7,200,000 ms have passed
    // since lastUpdateSupportListTime.
    if (supportGames.isNullOrEmpty() || (System.currentTimeMillis() - UserInfo.lastUpdateSupportListTime > 2 * 60 * 60 * 1000)) {
        try {
            when (val result = UserRepository().getAllSupportGames()) {
                is AkResult.Success -> {
                    supportGamesDao()?.insertList(result.data)
                    logD("getAllSupportGames result : $result")
                }
                is AkResult.Error -> {
                    result.exception.message
                }
            }
        } catch (e: Exception) {
        }
    }
    // Reads the table again so that newly inserted rows are used for matching.
    supportGames = supportGamesDao()?.getAll()

    val sysPackages = MainActivity.allLocalPackages
    // Keeps only apps without FLAG_SYSTEM; the removal step at the end depends on this list too.
    MainActivity.allLocalPackages = App.CONTEXT.getPackageManager().getInstalledPackages(0)
        .filter { (it.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0 }


    // A supported game counts as installed when its app_name equals an installed package name; a
    // null id is recorded as 0.
    supportGames?.forEach {
        val localPackages = MainActivity.allLocalPackages.map { x -> x.packageName }
        if (localPackages.contains(it?.app_name)) {
            ids.add(it?.id ?: 0)
        }
    }
    // Games already in the table are requested again even if they did not match above, and no id
    // is added twice.
    gameAccListDao()?.getAllList()?.forEach {
        if (!ids.contains(it.game_id)){
            ids.add(it.game_id)
        }
    }
    logD("getLocalList ids" + ids)
    var gameInfoList : List<ServerData>? = null
    var gameToolsList : MutableList<ToolDataResult>? = null
    // Both requests start before either is awaited, so they run at the same time; each writes its
    // own captured variable, which is read only after both awaits.
    val jobA = MainScope().async {
        try {
            when (val result =  UserRepository().getAreaServer(ids)) {
                is AkResult.Success -> {
                    gameInfoList = result.data as List<ServerData>?
                }

                is AkResult.Error -> {
                    result.exception.message
                }
            }
        } catch (e: Exception) {
            logD("e : " + e.message)
        }
    }

    val jobB = MainScope().async {
        try {
            when (val result = UserRepository().getGamesTools(ids)) {
                is AkResult.Success -> {
                    // Tool groups with no items are dropped; an empty or failed response leaves
                    // gameToolsList null, so toolData keeps the value from the response.
                    if (!result.data.isNullOrEmpty()) {
                        val list = arrayListOf<ToolDataResult>()
                        result.data?.forEach {
                            if (it.items.isNotEmpty()) {
                                list.add(it)
                            }
                        }
                        gameToolsList = list
                    }
                }

                is AkResult.Error -> {
                    result.exception.message
                }
            }
        } catch (e: Exception) {
            logD("e : " + e.message)
        }
    }
    jobA.await()
    jobB.await()
    logD("gameInfoListgameInfoList : $gameInfoList")
    gameInfoList?.forEach {
        logD("serverdata serverData: $it")
        val serverInDB = gameAccListDao()?.getGameById(it.game_id)
        // New games are inserted with their matching tool items; existing rows pass their
        // lastAcTime, deletion flag and server selections to the fresh data before it is updated.
        if (serverInDB == null) {
            if (acID == it.game_id) {
                it.lastAcTime = System.currentTimeMillis()
            }
            gameToolsList?.let { games ->
                it.toolData = games.find { gamesTools ->
                    gamesTools.id == it.game_id
                }?.items
            }
            gameAccListDao()?.insert(it)
        } else {
            if (acID == it.game_id) {
               serverInDB.lastAcTime = System.currentTimeMillis()
            }
            it.lastAcTime = serverInDB.lastAcTime
            it.isDelete = serverInDB.isDelete
            // Selection is copied by server id, so servers with no stored match keep the state
            // they arrived with.
            it.servers?.forEach { server ->
                serverInDB.servers?.forEach { server5 ->
                    if (server5.id == server.id) {
                        server.isSelected = server5.isSelected
                    }
                }
            }
            gameToolsList?.let { games ->
                it.toolData = games.find { gamesTools ->
                    gamesTools.id == it.game_id
                }?.items
            }
            gameAccListDao()?.update(it)
        }

    }
    // 在gamelist中移除,已经删除了的游戏
    if (MainActivity.allLocalPackages.isNotEmpty()) {
        val dbGames = gameAccListDao()?.getAllList()
        if (!dbGames.isNullOrEmpty()) {
            gameAccListDao()?.getAllList()?.forEach {
                if (!MainActivity.allLocalPackages.map {it.packageName  }.contains(it.game_package)) {
                    gameAccListDao()?.delete(it)
                }
            }
        }
    }
}
