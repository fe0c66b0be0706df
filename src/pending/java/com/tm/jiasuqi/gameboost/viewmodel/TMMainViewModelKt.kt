/*
 * Keeps global user and game state in step with the server and the device. updateLocalGames drives
 * the main flow: it scans installed apps through getLocalApps and refreshes the cached
 * supported-game catalog at most every two hours. It then matches that catalog against installed
 * package names and fetches server and tool data for the matched ids in parallel. The results are
 * merged into the accelerate list and the download table, and entries whose packages are gone are
 * pruned. refreshHeartBeat fetches user info and hands it to refreshHeartbeatInfo, which pushes it
 * into Compose state and AppSettings and may stop the VPN.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.compose.runtime.mutableStateOf
import app.acc.ConnectState
import app.acc.accStartTime
import app.acc.connected
import app.acc.delayMillis
import app.acc.pingDelay
import app.acc.serverState
import app.acc.speedRatio
import app.acc.stateFlow
import app.acc.stopVpnService
import app.resources.Semaphore
import app.user.AppSettings
import app.user.UserRepository
import app.util.decrypt
import app.util.downGameInfoDao
import app.util.gameAccListDao
import app.util.logInfo
import app.util.supportGamesDao
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.db.AllSupportGames
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo
import com.tm.jiasuqi.gameboost.mode.LoginResultData
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.tm.jiasuqi.gameboost.mode.ToolDataResultV2
import com.tm.jiasuqi.gameboost.ui.loadingGamesState
import com.tm.jiasuqi.gameboost.ui.needsGameUpdate
import com.tm.jiasuqi.gameboost.ui.showVipServerDialog
import com.tm.jiasuqi.gameboost.ui.visibleState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

val mutex = Semaphore(1)

// 在全局定义可空的 userInfo
var userInfo: LoginResultData.UserInfo? = null

/**
 * Set by refreshHeartbeatInfo; true only when is_bind_wx is exactly true, so a null user or null
 * field gives false.
 */
var isBindWxState = mutableStateOf(false)
/**
 * Compose-observable copy of the user info that refreshHeartbeatInfo also writes to userInfo.
 */
var userInfoState = mutableStateOf<LoginResultData.UserInfo?>(null)

// 系统应用的包信息
private val localPackages = mutableListOf<PackageInfo>()

/**
 * Receives the names of FLAG_SYSTEM apps found by getLocalApps, appended on each call without
 * clearing.
 */
var localPackageNames = mutableListOf<String>()


//删除没有安装的游戏
fun removeUninstalledGames() {
    // Without a scan result nothing could match, so continuing would delete every saved game.
    if (MainActivity.installedPackages.isEmpty())
        return
    val gameList = gameAccListDao?.getAllList()
    if (gameList.isNullOrEmpty())
        return
    logInfo("deleteNoExitGames")
    val allLocalPackages = MainActivity.installedPackages
    val packageNames = allLocalPackages.map {
        it.packageName
    }
    logInfo("allLocalPackages.map { it.packageName } :" + packageNames)
    val gameAccList = gameAccListDao?.getAllList()
    // Each entry's game_package is a comma-separated list of names or ".*" patterns; the entry
    // survives if any pattern matches any installed package.
    gameAccList?.forEach {id ->
        var hasGame = false
        packageNames.forEach { nameLocal ->
            val gamePackageList = id.game_package.split(",")
            gamePackageList.forEach{ nameServer ->
                if (nameServer.contains(".*")) {
                    //在installedApps 找到以 nameServer开头的所有包名
                    //遍历 gamePackageList
                    val startsSub = nameLocal.replace(nameServer.replace(".*", ""), "")
                    // Pattern "com.a.*" gives prefix "com.a": "com.a.b" leaves ".b" and matches,
                    // "com.a" leaves "" and matches, "com.abc" leaves "bc" and is skipped as a
                    // different package.
                    if (nameLocal.startsWith(nameServer.replace(".*", ""))){
                        if (startsSub.isNotEmpty() && startsSub.firstOrNull() != '.'){
                            // 是一个子包名不是同一个包下的 跳过
                        } else {
                            //找到了
                            hasGame = true
                        }
                    }
                } else {
                    // Names without ".*" must match exactly.
                    if (nameServer == nameLocal) {
                        hasGame = true
                    }
                }
            }

        }
        if (!hasGame) {
            // Entries with no installed match are removed from the accelerate list.
            gameAccListDao?.delete(id)
        }
    }
}

// 获取应用列表的挂起函数
private suspend fun getLocalApps() {
    // Needs MainActivity.appContext to be set first; the !! throws otherwise.
    val context = MainActivity.appContext!!
    val packageManager = context.packageManager
    // 获取用户安装的应用列表
    val packageList = mutableListOf<PackageInfo>()

    // Splits the app uid range 10000..19999 into 50 slices scanned on IO; slice 0 covers
    // 10000..10199 and slice 49 covers 19799..19999.
    val tasks = List(50) { index ->
        MainScope().async(Dispatchers.IO) {
            (index * 9999 / 50 + 10000 .. (index + 1) * 9999 / 50 + 10000).forEach { uid ->
                val packageNames = packageManager.getPackagesForUid(uid)
                if (packageNames != null && packageNames.isNotEmpty()) {
                    packageNames.forEach { packageName ->
                        try {
                            // Any lookup failure, such as a package removed mid-scan, is swallowed
                            // and only that package is skipped.
                            val packageInfo = packageManager.getPackageInfo(packageName, 0)
                            if (packageInfo != null) {
                                // A zero FLAG_SYSTEM bit marks a user-installed app; everything
                                // else goes to the system list.
                                if (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM == 0) {
                                    // 用户安装的应用
                                    synchronized(packageList) {
                                        packageList.add(packageInfo)
                                    }
                                } else {
                                    // 系统应用
                                    synchronized(localPackages) {
                                        localPackages.add(packageInfo)
                                    }
                                }
                            }
                        } catch (ignored: Throwable) {

                        }

                    }
                }
            }
        }
    }

    // All slices must finish before the results are published to the shared lists.
    tasks.forEach { it.await() }

    // Appends to the shared list without clearing it first.
    MainActivity.installedPackages.addAll(packageList)

    // 更新全局的 localPackageNames 列表
    localPackageNames.addAll(localPackages.map { it.packageName })
}

fun loadServerList(){
        // Stores a fixed encoded value in AppSettings before the server list is decoded.
        AppSettings.ipAndDomain = "4vZWdjHLz8qVz8H6L89ivWceuKxu/NH4lT2EoRtUxn1kuBIs/meFOQioAsn0iw5b"
    // A decoding failure or a line without a space ends parsing silently, keeping pairs already
    // added.
    try {
        // The decoded text holds one entry per line, two fields separated by a space; line "x y"
        // becomes Pair("y", "x").
        val list = decrypt(
            AppSettings.ipAndDomain2
        ).split("\n")
        logInfo("list : $list")
        list.forEach {
            MainActivity.logEntries.add(
                Pair(it.split(" ")[1], it.split(" ")[0])
            )
        }
    } catch (e: Exception) {

    }
        // Set whether or not parsing succeeded.
        MainActivity.vpnEnabled = true
}

fun initServerList() {
    loadServerList()
}


fun refreshHeartBeat() {
    // Only logged-in users poll; otherwise nothing is launched.
    if (AppSettings.isLogin2) {
        val job = MainScope().launch {
            val userRepository = UserRepository()
            // A thrown network error ends the coroutine without touching any state.
            val result = try {
                userRepository.getUserInfo()
            } catch (e: java.lang.Exception) {
                return@launch
            }
            try {
                // Only a success result updates state; an error result is read and dropped.
                when (result) {
                    is TMResult.SuccessResult<*> -> {
                        // 请求成功，处理响应结果
                        val data = result.value as LoginResultData.UserInfo?
                        refreshHeartbeatInfo(info = data)
                    }

                    is TMResult.ErrorResult -> {
                        val errorMessage = result.error.message
                    }
                }
            } catch (e: Exception) {
            }
        }

        job.invokeOnCompletion { job.cancel() }
    }
}

fun refreshHeartbeatInfo(info: LoginResultData.UserInfo?) {
    // Runs on MainScope, so the Compose state writes below happen on the main thread.
    val job = MainScope().launch {
        logInfo("getHeartBeat:$info")
        // 用户信息加载成功，处理用户信息并更新 UI
        userInfo = info
        isBindWxState.value = info?.is_bind_wx == true
        userInfoState.value = info
        // A null user or null vpn_special_time stores 0.
        AppSettings.phoneTime = info?.vpn_special_time ?: 0
        // VIP status is derived from the stored time: 0 gives false, any positive value gives
        // true.
        AppSettings.isVip = AppSettings.phoneTime2.toFloat() > 0f
        // connected mirrors the VIP flag just computed.
        connected.value = AppSettings.isVip2
        if (AppSettings.phoneTime2.toFloat() > 0f) {
            // True unless start_mobile_time equals the fixed timestamp compared here; a null value
            // also counts as different and gives true.
            MANAGER_MODE_CLOUD.hasMobileStartTime.value = info?.start_mobile_time != "2022-03-01 00:00:00"
        }
        // A non-VIP user who is running on a server marked is_vip == 1 gets the dialog and the VPN
        // is stopped; other server state types are left alone.
        if (AppSettings.isVip2.not() && stateFlow.value == ConnectState.Running) {
            if ((serverState.value as? ServerData.Server)?.is_vip == 1
            ) {
                showVipServerDialog.value = true
                stopVpnService()
            }
        }
        // The speed ratio is the same stored time value as a float.
        speedRatio.value = AppSettings.phoneTime2.toFloat() // 加速倍率
        accStartTime.value = info?.ad_free_time ?: 0
        AppSettings.adFreeTime = accStartTime.value
        // Without ad-free time the ping delay is reset to 0.
        if (accStartTime.value <= 0)
            pingDelay.value = 0
        // cur_timestamp is scaled by 1000, so 5 becomes 5000; null gives 0.
        delayMillis.value = (info?.cur_timestamp ?: 0L) * 1000
        MANAGER_MODE_CLOUD.expiredMobileTime.value = info?.expired_mobile_time ?: ""
    }
    job.invokeOnCompletion { job.cancel() }
}

//获取到游戏后将数据保存被下载库
fun saveDownloadGames(serverData: List<ServerData>) {
    // A download record is created only when none exists and needsGameUpdate approves; urlTime and
    // size start at -1.
    serverData.forEach{ id ->
        var gameInfo =  downGameInfoDao?.getGameById(id.game_id)
        if (gameInfo == null && needsGameUpdate(id)) {
            //数据库不存在将这个游戏信息保存到数据库中
            val downGaml = DownLoadGameInfo(
                id.game_id,
                id.game_name,
                id.game_icon,
                urlTime = -1,
                size = -1,
                url = id.game_version?.download_url.toString(),
                gamePackage = id.game_package,
                versionNumber = id.game_version?.version_number ?: 0,
                versionName = id.game_version?.version_name ?: ""
            )
            //将游戏放进去
            downGameInfoDao?.insert(downGaml)
        }
        //只保存到当前id的最新游戏地址
        gameInfo = downGameInfoDao?.getGameById(id.game_id)
        // New or existing, the stored url is overwritten with the latest download_url, or "" when
        // there is none.
        if (gameInfo != null) {
            gameInfo.url = id.game_version?.download_url ?: ""
            downGameInfoDao?.update(gameInfo)
        }
    }

}

suspend fun updateLocalGames(
    relSupportGame: Boolean = true
) {
    // Collects catalog ids matched to installed apps plus every id already in the accelerate list;
    // the set removes duplicates.
    val ids: MutableSet<Int> = mutableSetOf()

    val supportGames = supportGamesDao?.getAll()
    val currentTimeMillis = System.currentTimeMillis()
    logInfo("supportGames : $supportGames")
    // The loading indicator is shown only until the first full update has completed.
    if (!AppSettings.isHasUpdateLocalGame)
        loadingGamesState.value = true
    //解析本地游戏信息放到集合中
    getLocalApps()
    // 获取上次更新时间
    val lastUpdateTime = AppSettings.lastUpdateSupportListTime2.toLong()
    // 设置更新间隔（2小时）
    val updateInterval = 7200000L // 2小时的毫秒数
    val localGamesExist = supportGames != null && supportGames.isNotEmpty()

    // 如果本地存在游戏列表并且距离上次更新时间不足2小时，则跳过网络请求
    val skipNetworkRequest = localGamesExist && System.currentTimeMillis() - lastUpdateTime <= updateInterval
    if (!skipNetworkRequest) {
        try {
            val getAllSupportGamesApi = UserRepository()
                .getAllSupportGames()
            // Error results and exceptions are ignored, leaving the cached catalog as it was.
            when (getAllSupportGamesApi) {
                is TMResult.SuccessResult<*> -> {
                    // 请求成功，处理响应结果
                    val data = getAllSupportGamesApi.value as MutableList<AllSupportGames>?
                    if (data != null) {
                        // The update time below is saved on success even when the payload is null.
                        supportGamesDao?.insertList(data)
                    }
                    logInfo("getAllSupportGames result : $getAllSupportGamesApi")
                    //保存支持游戏名单成功后保存当前更新时间
                    AppSettings.lastUpdateSupportListTime = System.currentTimeMillis()
                }

                is TMResult.ErrorResult -> {
                    val errorMessage = getAllSupportGamesApi.error.message
                }
            }
        } catch (e: Exception) {

        }
    }
    // 记录结束时间
    val endTime = System.currentTimeMillis()
    // 计算并打印耗时（以毫秒为单位）
    logInfo("usetime : " + (endTime - currentTimeMillis).toString())
    //筛选本地支持下载的游戏并记录
    val supportDownLoadGames = supportGamesDao?.getAll()
    // Marks the first update as done so later calls skip the loading indicator.
    if (!AppSettings.isHasUpdateLocalGame)
        AppSettings.hasUpdateLocalGame = true

    // Holds only the user-installed apps gathered by getLocalApps; system apps are not matched.
    val installedPackageNames = MainActivity.installedPackages.map { it.packageName }
    //由于支持库支持套娃游戏所以使用filter找到所有
    val localSupportGames = supportDownLoadGames?.filter { id ->
        val idPackName = id?.app_name
        if (installedPackageNames.contains(idPackName)) {
            return@filter true // 如果找到了就添加到列表中
        } else {

            val gamePackageList = id?.app_name?.split(",")
            //解析游戏多个包名中有没有匹配到
            var hasMatchingText = false
            gamePackageList?.forEach { nameServer ->
                if (installedPackageNames.contains(nameServer))
                    hasMatchingText = true
            }
            if (hasMatchingText)
                return@filter true

            var hasGame = false
            gamePackageList?.forEach{ nameServer ->
                if (nameServer.contains(".*")) {
                    //在installedApps 找到以 nameServer开头的所有包名
                    //遍历 gamePackageList
                    val allMatchedLocalPackages = installedPackageNames.filter {
                        // Same rule as removeUninstalledGames: "com.a.*" accepts "com.a" and
                        // "com.a.x" but rejects "com.ab".
                        val startsSub = it.replace(nameServer.replace(".*", ""), "")
                        if (it.startsWith(nameServer.replace(".*", ""))){
                            if (startsSub.isNotEmpty() && startsSub.firstOrNull() != '.'){
                                // 是一个子包名不是同一个包下的 跳过
                                return@filter false
                            }
                        } else
                            return@filter false
                        return@filter true
                    }
                    if (allMatchedLocalPackages.isNotEmpty()) {
                        hasGame = true
                    }
                }
            }
            if (hasGame) {
                return@filter true
            }
        }
        false // 否则过滤掉该应用程序
    }

    // Null catalog entries are skipped.
    localSupportGames?.forEach { game ->
        if (game != null)
            ids.add(game.id)
    }

    // 记录结束时间
    val endTime2 = System.currentTimeMillis()
    // 计算并打印耗时（以毫秒为单位）
    logInfo("usetime2: " + (endTime2 - currentTimeMillis).toString())
    // Saved games are added so their data is refreshed even if they no longer match the catalog.
    gameAccListDao?.getAllList()?.forEach {id ->
        val idInt = id.game_id

        // 添加元素并记录结果
        val added = ids.add(idInt)
    }
    logInfo("getLocalList ids$ids")

    // 创建一个共享列表和结果存储对象
    var gameInfoList: List<ServerData>? = null
    var toolDataResults: List<ToolDataResultV2>? = null
    var toolDataActivity: List<ToolDataResultV2>? = null

    // 异步任务来获取游戏服务器信息
    val getGameServersTask = MainScope().async {
        val userRepository = UserRepository()
        try {
            val resultApi = userRepository.getServersByIds(ids.toList())
            when (resultApi) {
                is TMResult.SuccessResult<*> -> {
                    gameInfoList = resultApi.value as MutableList<ServerData>?

                }

                is TMResult.ErrorResult -> {
                    val errorMessage = resultApi.error.message
                }
            }
        } catch (e: java.lang.Exception) {
            logInfo("e : ${e.message}")
        }
    }

    // 异步任务来获取工具数据
    var getToolsTask = MainScope().async {
        val userRepository = UserRepository()
        try {
            val resultApi = userRepository.getToolsByIds(ids.toList())
            when (resultApi) {
                is TMResult.SuccessResult<*> -> {
                    val toolData = resultApi.value as MutableList<ToolDataResultV2>?
                    if (!toolData.isNullOrEmpty() == true) {
                        toolDataResults = toolData.filter { !it.list.isNullOrEmpty() }
                        toolDataActivity = toolData.filter { !it.list.isNullOrEmpty() }
                    }
                }

                is TMResult.ErrorResult -> {
                    val errorMessage = resultApi.error.message
                }
            }
        } catch (e: java.lang.Exception) {
            logInfo("e : ${e.message}")
        }
    }

    // 等待异步任务完成
    getGameServersTask.await()
    // Both tasks must finish before the merge reads gameInfoList and the tool lists.
    getToolsTask.await()
    // 记录结束时间
    val endTime3 = System.currentTimeMillis()
    // 计算并打印耗时（以毫秒为单位）
    logInfo("usetime3: " + (endTime3 - currentTimeMillis).toString())

    logInfo("gameInfoListgameInfoList : $gameInfoList")
    // New games are inserted; known games keep lastAcTime, isDelete and each server's isSelected,
    // matched by server id and defaulting to false.
    gameInfoList?.let {
        it.forEach { id ->
            val saveServer = gameAccListDao?.getGameById(id.game_id)
            // Tool entry for this game; when absent, the activity and tool lists below become
            // null.
            val ps = toolDataResults?.firstOrNull { it.game_id == id.game_id }
            if (saveServer == null) {
                // Activity type 8 and the tool list, which excludes types 3, 5 and 8, are assigned
                // only if tool data arrived; otherwise the server values stay.
                if (toolDataActivity != null) // 入库显示工具介绍
                    id.activityList = ps?.list?.filter { it.tool_type == 8 } // 活动
                if (toolDataResults != null)
                    id.toolData = ps?.list?.filter { it.tool_type != 3 && it.tool_type != 5 && it.tool_type != 8 } // 工具
                gameAccListDao?.insert(id)
            } else {
                id.lastAcTime = saveServer.lastAcTime
                id.isDelete = saveServer.isDelete
                id.servers?.forEach {
                    it.isSelected = saveServer.servers?.firstOrNull { id -> id.id == it.id }
                        ?.isSelected ?: false
                }
                if (toolDataActivity != null) // 更新显示工具介绍
                    id.activityList = ps?.list?.filter { it.tool_type == 8 } // 活动
                if (toolDataResults != null)
                    id.toolData = ps?.list?.filter { it.tool_type != 3 && it.tool_type != 5 && it.tool_type != 8 } // 工具
                gameAccListDao?.update(id)
            }

        }

        //保存相关数据到下载库
        saveDownloadGames(it)

    }

    // Pruning runs after the merge so newly inserted games are checked against installed packages
    // too.
    removeUninstalledGames()
    // Flipped rather than set, so every completed update changes the value and observers react.
    visibleState.value = !visibleState.value
    // Cleared whether or not any request succeeded.
    loadingGamesState.value = false

    // 记录结束时间
    val endTime4 = System.currentTimeMillis()
    // 计算并打印耗时（以毫秒为单位）
    logInfo("usetimeALl : " + (endTime4 - currentTimeMillis).toString())

}
