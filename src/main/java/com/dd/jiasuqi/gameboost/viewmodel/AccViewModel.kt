/*
 * Keeps Compose-observable state for a screen and fills it from UserRepository requests, a local
 * games table, traffic readings and document-tree lookups. Most methods launch a coroutine, await
 * one repository call, branch on TMResult Success or Error, and then either write a state field or
 * call a callback the caller passed in; other result types are ignored. Top-level and companion
 * states are shared by every instance. Per-instance chart state, meaning the two ping windows and
 * maxChartY, changes while updateChart collects readings. searchPath and findDocumentFile both
 * report through the documentFile property, so read it only after they return or inside
 * searchPath's callback.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import androidx.documentfile.provider.DocumentFile
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.base.BaseGameViewModel
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.mode.AddGames
import com.dd.jiasuqi.gameboost.mode.CheckAuthResultData
import com.dd.jiasuqi.gameboost.mode.DuckConfigData
import com.dd.jiasuqi.gameboost.mode.PackageData
import com.dd.jiasuqi.gameboost.mode.RealNameAuthReqData
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.checkResultCS
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.supportGamesDao
import com.dd.jiasuqi.gameboost.util.toast
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.isActive

/**
 * Shared holder for a suspend action that runs with a CoroutineScope receiver; it starts as an
 * empty lambda, so invoking it before anything is assigned does nothing.
 */
var nameAuthLaterAction : suspend CoroutineScope.()->Unit = {}

/**
 * Process-wide dialog flag, false at start; being top-level, it is not tied to any single view
 * model.
 */
val showDrawOverPermissionDialog = mutableStateOf(false)


@Stable
class AccViewModel : BaseGameViewModel() {
    // Created on first access and then reused for every request made by this instance.
    val userRepository by lazy { UserRepository() }

    // Companion states are shared by all AccViewModel instances, so dialog flags and typed inputs
    // persist when a new view model is created.
    companion object {
        val showRealNameAuthDialog = mutableStateOf(false)
        val showRealNameAuthTimeTipsDialog = mutableStateOf(false)
        val showRealNameAuthDoneDialog = mutableStateOf(false)
        /**
         * Resolved once, when the companion is first touched, so App.CONTEXT must already be set
         * by then; SetConfigAction deletes and recreates the file at this path.
         */
        val configPath =
            "${App.CONTEXT.filesDir.absolutePath}/duckConfig/presets.bytes"
        /**
         * Read by nameAuth when it builds the request, so the UI must write these before calling
         * it.
         */
        val inputRealName = mutableStateOf("")
        val inputCardNum = mutableStateOf("")

        val showReqDocumentFilePermissionDialog = mutableStateOf(false)
    }

    val showStopAccTipsDialog = mutableStateOf(false)
    // Rolling windows of the last 30 readings, filled with zeros so the chart has 30 points at
    // once. They are var because updateChart replaces them with new lists, so observers must
    // re-read the property. ChartCollector instead writes indices 0 to 29 in place and needs at
    // least 30 entries.
    var afterPing2 = mutableStateListOf(*Array(30) { 0 })
    var beforePing2 = mutableStateListOf(*Array(30) { 0 })

    val showAppUsePermissionDialog = mutableStateOf(false)

    /**
     * Never completes, and emits only when both readings are non-zero. It stops only when the
     * collecting job is cancelled, which is why updateChart cancels the previous job first. The
     * readings block, so they are taken on the IO dispatcher, not the collector's main thread.
     */
    val timeFLow: Flow<Pair<Int, Int>> = flow timer@{
        while (currentCoroutineContext().isActive) {
            // The pair carries the after reading first and the before reading second; updateChart
            // relies on this order.
            val time = com.tencent.trafficstats.GetTrafficDetail.getTrafficByPortAfter()
            val time2 = com.tencent.trafficstats.GetTrafficDetail.getTrafficByPortBefore()
            if (time != 0 && time2 != 0) this.emit(Pair(time, time2))
        }
    }.flowOn(Dispatchers.IO)

    val afterPing = mutableStateOf(0)
    val beforePing = mutableStateOf(0)
    // Upper bound of the chart's Y axis, starting at 300 and always set to a multiple of 50; as a
    // plain Int it does not trigger recomposition by itself.
    var maxChartY = 300


    // Job of the current chart collector, kept so the next updateChart call can cancel it.
    var startTimeJob: Job? = null

    fun updateChart() {
        // Cancelling first keeps a single endless collector; without it, each call would add
        // another polling loop writing the same lists.
        startTimeJob?.cancel()
        startTimeJob = launch {
            timeFLow.collectIndexed { _, it ->
                if (it.first == 0 || it.second == 0) return@collectIndexed

                val maxValue = max(it.first, it.second)

                // Each window keeps 30 entries: from [a0..a29] and a new value x the result is
                // [a1..a29, x].
                if (afterPing2.size < 30) afterPing2.add(it.first)
                else {
                    // add makes the old list 31 long and map copies it; subList(1,
                    // afterPing2.size) still reads the old list's size of 31, so the copy keeps
                    // indices 1 to 30. The new SnapshotStateList then replaces the property.
                    afterPing2 = afterPing2.apply {
                        add(it.first)
                    }.map { it }.subList(1, afterPing2.size)
                        .toMutableStateList()
                }
                if (beforePing2.size < 30) beforePing2.add(it.second)
                else
                    beforePing2 = beforePing2.apply {
                        add(it.second)
                    }.map { it }.subList(1, beforePing2.size)
                        .toMutableStateList()

                // Latest raw readings, shown separately from the windows.
                afterPing.value = it.first
                beforePing.value = it.second

                // Grow the Y axis in steps of 50, shrink it again when the average drops
                if (maxValue >= maxChartY) {
                    // Rounds up to the next multiple of 50 that is strictly above the peak:
                    // maxValue 320 gives (6 + 1) * 50 = 350, and 300 also gives 350.
                    maxChartY = ((maxValue / 50) + 1) * 50
                } else {
                    // chartRange is the axis height in 50-unit steps; for example, 350 gives 7.
                    val chartRange = maxChartY / 50
                    // Mean of both windows together; the initial zeros count until they are
                    // shifted out, which pulls the average down early on.
                    val avage = (afterPing2.average() + beforePing2.average())/2
                    // Only the first matching branch runs, so each reading shrinks the axis by at
                    // most one assignment. From 350 or more it drops straight to 300 when the
                    // average is below 250; from 300 it drops to 250 only below 200. At 100
                    // (chartRange 2) no branch applies, so 100 is the floor.
                    when {
                        chartRange >= 7 -> {
                            if (avage < 250)
                                maxChartY = 300
                        }
                        chartRange >= 6 -> {
                            if (avage < 200)
                                maxChartY = 250
                        }
                        chartRange >= 5 -> {
                            if (avage < 150)
                                maxChartY = 200
                        }
                        chartRange >= 4 -> {
                            if (avage < 100)
                                maxChartY = 150
                        }
                        chartRange >= 3 -> {
                            if (avage < 50)
                                maxChartY = 100
                        }
                    }
                }
            }
        }
    }

    // Fetches the real-name status and passes its code and speed_time to checkedAction.
    suspend fun nameAuthCheck(
        isShot: Boolean = false,
        checkedAction: suspend CoroutineScope.(Int, Int) -> Unit
    ) {
        // Exceptions from the request or from checkedAction are logged and swallowed, so the
        // caller sees no failure and checkedAction may not have run.
        try {
            var authResult: CheckAuthResultData? = null
            // Any non-success result falls through with authResult still null, so the callback
            // receives code 0 and speed_time 0.
            when (val result = userRepository.nameAuthCheck()) {
                is TMResult.Success -> {
                    authResult = result.data
                }
                is TMResult.Error -> {
                }
                else -> {
                }
            }
            // Gives checkedAction a CoroutineScope receiver and waits for any coroutines it
            // launches before returning; their failures also reach the catch below.
            coroutineScope {
                checkedAction(authResult?.code ?: 0, authResult?.speed_time ?: 0)
            }
        } catch (e: Exception) {
            "erroe :${e.message}".logD()
        }
    }

    // Books game id for the android platform: onSuccess runs only on Success, an Error shows a
    // toast, and any other result does nothing.
    fun bookGame(id: Int, onSuccess: (() -> Unit)? = null) {
        launch {
            when (
                val result =
                    userRepository.addGame(AddGames(id, "android", 0))) {
                is TMResult.Success -> {
                    onSuccess?.invoke()
                }
                is TMResult.Error -> {
                    "预约失败！".toast(true)
                }
                else -> {
                }
            }
        }
    }


    fun applyGame(selectetApp: Set<PackageData>) {

        // The empty handler discards any exception from applyGameRequest, so failures are silent.
        launch(coroutineExceptionHandler = { _, _ -> }) {
            applyGameRequest(selectetApp)
        }
    }

    // Passes to onSuccess the installed packages that are listed neither by the server blacklist
    // nor by the local supported-games table.
    @RequiresApi(Build.VERSION_CODES.N)
    fun getApplyGames(onSuccess: (List<PackageData>) -> Unit) {
        launch(coroutineExceptionHandler = { _, _ -> }) {
            // The copy keeps the order of allLocalPackages, which the index lookup below depends
            // on; every entry starts unmarked.
            val addLocAppCopyList = mutableListOf<com.dd.jiasuqi.gameboost.mode.PackageInfo>()
            MainActivity.allLocalPackages.forEach {
                addLocAppCopyList.add(com.dd.jiasuqi.gameboost.mode.PackageInfo(it, false))
            }

            when (
                val result =
                    userRepository.getApplyBlackList()) {
                is TMResult.Success -> {
                    // Marks, by index, each local package whose name matches a blacklisted
                    // game_pkg; if the request fails, only the database check below excludes
                    // anything.
                    result.data?.forEach { innerIt ->
                        MainActivity.allLocalPackages.forEachIndexed { index, locApp ->
                            if (locApp.packageName == innerIt.game_pkg) {
                                addLocAppCopyList[index].isBlack = true
                            }
                        }
                    }
                }
                is TMResult.Error -> {
                }
                else -> {
                }
            }
            // A null DAO skips this step; rows whose app_name equals a package name are marked as
            // well.
            supportGamesDao()?.getAll()?.forEach { dbGame ->
                addLocAppCopyList.forEach {
                    if (dbGame?.app_name == it.packageInfo.packageName) {
                        it.isBlack = true
                    }
                }
            }

            val packageDate = mutableListOf<PackageData>()

            addLocAppCopyList.forEach { item ->
                if (!item.isBlack) {
                    // A null applicationInfo throws here; the empty handler swallows the exception
                    // and onSuccess is not called.
                    packageDate.add(PackageData(isChecked = false, item.packageInfo.applicationInfo!!))
                }
            }

            // Called from the launched coroutine with the unmarked packages in their original
            // order, possibly none.
            onSuccess.invoke(packageDate)
        }
    }

    // Submits the card number and name held in the companion input states.
    fun nameAuth(onSuccess: () -> Unit, onErrorAction: (String) -> Unit) {
        // Any thrown exception reaches onErrorAction with its message, or with an empty string
        // when it has none.
        launch(coroutineExceptionHandler = { _, throwable ->
            onErrorAction(throwable.message ?: "")
        }) {
            val result = userRepository.nameAuth(
                RealNameAuthReqData(inputCardNum.value, inputRealName.value)
            )
            // A null result calls neither callback.
            if (result != null) {
                // The first lambda reports failure and uses a default message when none is given;
                // the second runs onSuccess.
                checkResultCS(result, { onErrorAction(it ?: "认证失败") }, { onSuccess() })
            }
        }
    }

    // Output of searchPath and findDocumentFile; null means no match was found.
    var documentFile: DocumentFile? = null
    // Checks only the direct children of the fixed tree root for one whose URI string equals
    // uriString. It then always runs function, which must check documentFile to learn the outcome.
    fun searchPath(
        uriString: String = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.Gaggle.fun.GooseGooseDuck/document/primary%3AAndroid%2Fdata%2Fcom.Gaggle.fun.GooseGooseDuck%2Ffiles",
        function: () -> Unit
    ) {
        // Cleared first so that a match left by an earlier search is not reported again.
        documentFile = null
        val root = DocumentFile.fromTreeUri(
            App.CONTEXT, Uri.parse(
                "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.Gaggle.fun.GooseGooseDuck"
            )
        )

        // When the root cannot be opened, nothing is listed, but function still runs with
        // documentFile null.
        if (root != null) {
            val tree = root.listFiles()
            "tree size : ${tree.size}".logD()
            for (it in tree) {
                "it.uri.toString() ${it.uri}".logD()
                // The comparison is by exact string, so a URI encoded differently does not match.
                if (it.uri.toString() == uriString) {
                    documentFile = it
                    break
                }
            }
        }
        function.invoke()
    }

    // Searches depth-first through the directories below documentFile for one whose URI equals
    // uriString and stores the hit in the property; plain files are never matched or entered.
    fun findDocumentFile(documentFile: DocumentFile, uriString: String) {
        val files = documentFile.listFiles()
        "findDocumentFile files size : ${files.size}".logD()
        // Stops once a match is stored. The property is not cleared here, so callers must reset it
        // to null first or the search returns at once. The check comes after listFiles, so each
        // call still lists its directory.
        if (this@AccViewModel.documentFile != null) return
        files.forEach {
            if (!it.isFile) {
                "外层目录 ： ${it.uri}".logD()
                if (it.uri.toString() == uriString) {
                    this@AccViewModel.documentFile = it
                    // Inside the inline forEach, this return ends the current call; outer calls
                    // keep looping over their remaining entries, but each nested call they make
                    // returns at the guard above.
                    return
                }
                findDocumentFile(it, uriString)
            }
        }
    }


    // Seconds left on the countdown; 0 means finished.
    val downTimeValue = mutableStateOf(5)

    // Disables the button, shows value down to 1 for one second each, then shows 0 and re-enables
    // it. With 5 the UI shows 5, 4, 3, 2, 1 over about five seconds; with 0 or less the loop is
    // skipped and the button is re-enabled at once.
    fun startDownTime(value: Int = 5) {
        launch {
            btnClickable.value = false
            for (time in value downTo 1) {
                downTimeValue.value = time
                delay(1000)
            }
            downTimeValue.value = 0
            btnClickable.value = true
        }
    }


    // Starts false, so the button stays disabled until a countdown has finished.
    val btnClickable = mutableStateOf(false)

    // Calls showFeedBack only when a config exists and commented is false. Rule_type 0 passes 0,
    // and only for new users; rule_type 1 passes rule_type_min; any other rule_type shows nothing.
    fun getAccFeedbackConfig(showFeedBack: ((Int) -> Unit)?) {
        launch {
            when (val result = userRepository.getAccFeedbackConfig()) {
                is TMResult.Success -> {
                    val config = result.data
                    if (config != null && !config.commented) {
                        when (config.rule_type) {
                            0 -> if (config.new_user) showFeedBack?.invoke(0)
                            1 -> showFeedBack?.invoke(config.rule_type_min)
                        }
                    }
                }
                is TMResult.Error -> {
                }
                else -> {
                }
            }
        }
    }

    fun accFeedbackReport() {
        launch {
            // The result is not inspected, so failures are not reported.
            userRepository.accFeedbackReport()
        }
    }

    val isSupportTrans = mutableStateOf(false)

    /**
     * 游戏下方 工具列表过滤 3 ，5 ，8
     * **/
    var gameToolsList: List<com.dd.jiasuqi.gameboost.mode.ToolDataResult>? = null
    // Starts empty and is replaced only when a request yields tools, so a failed or empty response
    // keeps the previous game's list.
    var accPageToolData = MutableStateFlow(emptyList<com.dd.jiasuqi.gameboost.mode.ToolDataV2>())
    fun getGameToolData(
        id: Int
    ) {
        launch {
            when (
                val result =
                    userRepository.getGamesTools(listOf(id))) {
                is TMResult.Success -> {
                    result.data?.let { gameTools ->
                        gameTools.filter { it.list.isNotEmpty() }.let {
                            if (it.isNotEmpty()) {
                                // Uses only the first game entry that has tools; for example, tool
                                // types [1, 3, 4, 8] become [1, 4].
                                it.first().list.let { tools ->
                                    if (tools.isNotEmpty()) {
                                        accPageToolData.value =
                                            tools.filter { it.tool_type !in listOf(3, 5, 8) }
                                    }
                                }
                            }
                        }
                    }
                }
                is TMResult.Error -> {
                }
                else -> {
                }
            }
        }
    }

    var aimHelperPic = mutableStateOf("")
    // A thrown exception, an Error, null data or a missing game_icon each set aimHelperPic to an
    // empty string; other result types leave it unchanged.
    fun getAimConfig(id: Int) {
        launch(
            coroutineExceptionHandler = { _, _ ->
                aimHelperPic.value = ""
            }
        ) {
            when (
                val result = userRepository.getAimConfig(id)) {
                is TMResult.Success -> {
                    result.data?.game_icon?.let {
                        aimHelperPic.value = it
                    } ?: run {
                        aimHelperPic.value = ""
                    }
                }
                is TMResult.Error -> {
                    aimHelperPic.value = ""
                }
                else -> {
                }
            }
        }
    }


    // Source list for setConfigData; as a plain list, its changes are not observed and show only
    // after setConfigData runs again.
    val allConfigData = mutableListOf<DuckConfigData>()
    val resultConfigData = mutableStateListOf<DuckConfigData>()
    // Filters in two stages. matchType 1 keeps all entries, and 2 to 4 keep match_type 1 to 3;
    // then roomType 1 keeps all, and 2 to 4 keep room_cap 8, 12 or 16. For example, matchType 3
    // with roomType 2 keeps entries with match_type 2 and room_cap 8. An unknown value of either
    // leaves the result empty.
    fun setConfigData(matchType: Int, roomType: Int) {
        val matchTypeList = mutableListOf<DuckConfigData>()

        when (matchType) {
            1 -> {
                //匹配 所有
                matchTypeList.addAll(allConfigData)
            }

            2 -> {
                //匹配 全图
                matchTypeList.addAll(allConfigData.filter { it.match_type == 1 })
            }

            3 -> {
                //规则
                matchTypeList.addAll(allConfigData.filter { it.match_type == 2 })
            }

            4 -> {
                //跑图
                matchTypeList.addAll(allConfigData.filter { it.match_type == 3 })
            }
        }
        // Cleared before refilling, so the observable list never mixes two selections.
        resultConfigData.clear()
        when (roomType) {
            1 -> {
                //人数 都
                resultConfigData.addAll(matchTypeList)
            }

            2 -> {
                //人数 4V4
                resultConfigData.addAll(matchTypeList.filter { it.room_cap == 8 })
            }

            3 -> {
                //人数 6V6
                resultConfigData.addAll(matchTypeList.filter { it.room_cap == 12 })
            }

            4 -> {
                //人数 8V8
                resultConfigData.addAll(matchTypeList.filter { it.room_cap == 16 })
            }
        }
    }

    fun setConfig(data: DuckConfigData) {
        // The empty handler discards any exception raised in the block.
        launch(coroutineExceptionHandler = { _, _ -> }) {
            "setConfig : $data".logD()
        }
    }
}
