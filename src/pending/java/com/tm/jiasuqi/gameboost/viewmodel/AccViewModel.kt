/*
 * Holds the Compose-observable state for a game acceleration screen and loads it through a lazily
 * created SearchApi. Each public loader starts a coroutine with the base class launch and writes
 * its outcome into mutableStateOf fields, state lists or StateFlows that the UI observes. Results
 * arrive as TMResult: Success data updates state or fires a caller's callback, while Failure
 * mostly leaves state unchanged or shows a toast. State in the companion object is shared by every
 * instance, including the identity fields that nameAuth sends. Local work covers listing installed
 * apps minus blacklisted and already supported packages, finding a document folder through the
 * storage access framework, filtering duck configs and a once-per-second random chart ticker.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import android.content.pm.PackageInfo
import android.net.Uri
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.documentfile.provider.DocumentFile
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.base.BaseGameViewModel
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.mode.AccGuideData
import com.tm.jiasuqi.gameboost.mode.AddGames
import com.tm.jiasuqi.gameboost.mode.CheckAuthResultData
import com.tm.jiasuqi.gameboost.mode.DuckConfigData
import com.tm.jiasuqi.gameboost.mode.PackageData
import com.tm.jiasuqi.gameboost.mode.RealNameAuthReqData
import com.tm.jiasuqi.gameboost.mode.ToolDataResult
import com.tm.jiasuqi.gameboost.mode.ToolDataResultV2
import com.tm.jiasuqi.gameboost.mode.ToolDataV2
import com.tm.jiasuqi.gameboost.util.getSupportGamesDao
import com.tm.jiasuqi.gameboost.util.handleResult
import com.tm.jiasuqi.gameboost.util.logError
import com.tm.jiasuqi.gameboost.util.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import repository.SearchApi
import kotlin.random.Random

@Stable
class AccViewModel : BaseGameViewModel() {

    /**
     * Created on first use, so a view model that never makes a request never builds the API
     * client.
     */
    private val repository by lazy {
        SearchApi()
    }
    /**
     * Thirty observable slots, indexed 0 to 29 and all starting at 0; Compose recomposes readers
     * when any element changes.
     */
    var slotStates = mutableStateListOf(*Array(30) { 0 })
    var slotFlags = mutableStateListOf(*Array(30) { 0 })
    val isUpdating = mutableStateOf(false)
    private var chartJob: Job? = null
    /**
     * This is a cold flow: every collector gets its own sequence starting at index 1. Each step
     * pairs the index with a random value from 0 to 29 (the upper bound 30 is excluded) and then
     * waits 1000 ms. It never completes, so collection ends only when the collecting job is
     * cancelled.
     */
    val chartFlow: Flow<Pair<Int, Int>> = flow {
        var index = 1
        while (true) {
            emit(index to Random.nextInt(0, 30))
            delay(1000)
            index++
        }
    }
    val progress = mutableStateOf(0)
    val chartValue = mutableStateOf(0)
    /**
     * Holds 5 * 60 = 300; this code does not fix the unit.
     */
    var refreshInterval = 5 * 60
    val pageSize = mutableStateOf(5)
    val isRefreshing = mutableStateOf(false)
    val isSaving = mutableStateOf(false)
    var toolDataFlow = MutableStateFlow<List<ToolDataV2>>(emptyList())
    var gameIconUrl = mutableStateOf("")
    val accGuideFlow = MutableStateFlow<List<AccGuideData.listData>>(emptyList())
    /**
     * This is a plain list, not an observable one; filterDuckConfigs copies matches from here into
     * filteredDuckConfigs, which the UI observes.
     */
    val duckConfigs = mutableListOf<DuckConfigData>()
    val filteredDuckConfigs = mutableStateListOf<DuckConfigData>()
    var toolDataResults: List<ToolDataResult>? = null
    /**
     * Set by findTreeDocument or searchDocumentFile; null means no matching folder was found.
     */
    private var selectedDocumentFile: DocumentFile? = null
    /**
     * There is one copy of companion state per process, shared by every AccViewModel instance, so
     * a change made through one instance is seen by all.
     */
    companion object {
        val isAccelerating = mutableStateOf(false)
        val isBooked = mutableStateOf(false)
        /**
         * Computed once, when the companion is first touched, so App.context must already be set
         * at that moment.
         */
        val presetsFilePath = App.context.filesDir.absolutePath + "/duckConfig/presets.bytes"
        val isChecking = mutableStateOf(false)
        val userName = mutableStateOf("")
        val idCardNumber = mutableStateOf("")
        val isFeedbackShown = mutableStateOf(false)

    }
    /**
     * needAuth runs only when checkAuth succeeds with non-null data, and it receives that data's
     * status and age. A Failure shows its message as a toast when there is one. Any exception,
     * including one thrown by needAuth, shows a warning toast and is logged.
     */
    suspend fun nameAuthCheck(authSuccess: Boolean = false, needAuth: suspend CoroutineScope.(Int, Int) -> Unit) {
        try {
            var result: CheckAuthResultData? = null
            val authResult = repository.checkAuth()
            authResult.let { response ->
                when (response) {
                    is TMResult.Success -> {
                        result = response.data
                    }

                    is TMResult.Failure -> {
                        val msg = response.error.message
                        msg?.toast()
                    }

                    else -> {}
                }
            }
            // coroutineScope gives needAuth a CoroutineScope receiver and does not return until
            // any coroutines launched in it have finished.
            coroutineScope {
                result?.let { needAuth(it.status, it.age) }
            }
        } catch (e: Exception) {
            "网络错误".toast(isWarning = true)
            ("erroe :" + e.message).logError()
        }
    }
    /**
     * Lists only the direct children of a fixed tree root, without recursion, and picks the first
     * child whose URI string equals targetUri exactly. The default targetUri must therefore use
     * the same percent-encoding as the URIs the provider returns.
     */
    fun findTreeDocument(
        targetUri: String = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.Gaggle.fun.GooseGooseDuck/document/primary%3AAndroid%2Fdata%2Fcom.Gaggle.fun.GooseGooseDuck%2Ffiles",
        onUriFound: () -> Unit
    ) {
        // Cleared first so that a match from an earlier call cannot survive a failed lookup.
        selectedDocumentFile = null
        // fromTreeUri can return null; in that case nothing is listed and selectedDocumentFile
        // stays null.
        val tree = DocumentFile.fromTreeUri(
            App.context,
            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.Gaggle.fun.GooseGooseDuck")
        )
        tree?.let {
            val files = it.listFiles()
            ("tree size : " + files.size).logError()
            for (file in files) {
                ("it.uri.toString() " + file.uri.toString()).logError()
                if (file.uri.toString() == targetUri) {
                    selectedDocumentFile = file
                    break
                }
            }
        }
        // Called whether or not a match was found, so the callback alone does not signal success.
        onUriFound()
    }

    /**
     * Both arguments are choice codes starting at 1, where 1 means no filter. Example: matchType 3
     * keeps configs with match_type 2, then roomCap 2 keeps those with room_cap 8. Any code
     * outside 1 to 4 leaves filteredDuckConfigs empty, because it is cleared and then nothing is
     * added.
     */
    fun filterDuckConfigs(matchType: Int, roomCap: Int) {
        val list = mutableListOf<DuckConfigData>()
        val tempList = when (matchType) {
            1 -> duckConfigs
            2 -> duckConfigs.filter { it.match_type == 1 }
            3 -> duckConfigs.filter { it.match_type == 2 }
            4 -> duckConfigs.filter { it.match_type == 3 }
            else -> null
        }
        tempList?.let {
            list.addAll(it)
        }
        filteredDuckConfigs.clear()
        when (roomCap) {
            1 -> filteredDuckConfigs.addAll(list)
            2 -> filteredDuckConfigs.addAll(list.filter { it.room_cap == 8 })
            3 -> filteredDuckConfigs.addAll(list.filter { it.room_cap == 12 })
            4 -> filteredDuckConfigs.addAll(list.filter { it.room_cap == 16 })
            else -> null
        }
    }
    /**
     * Cancelling the previous job first keeps a single collector writing chartValue; without it,
     * each call would add another endless ticker.
     */
    fun updateChart() {
        chartJob?.cancel()
        chartJob = launch {
            chartFlow.collect { (_, value) -> chartValue.value = value }
        }
    }
    /**
     * 递归查找目标目录
     * */
    private fun searchDocumentFile(documentFile: DocumentFile, targetUri: String) {
        // Searches directories depth-first. Once selectedDocumentFile is set, the sibling loops
        // keep running, but every further recursive call returns at once because of the null check
        // below.
        val treeDocumentFiles = documentFile.listFiles()
        ("findDocumentFile files size : " + treeDocumentFiles.size).logError()
        if (selectedDocumentFile == null) {
            for (treeDocument in treeDocumentFiles) {
                if (!treeDocument.isFile) {
                    ("外层目录 ： " + treeDocument.uri).logError()
                    if (treeDocument.uri.toString() == targetUri) {
                        selectedDocumentFile = treeDocument
                        break
                    }
                    searchDocumentFile(treeDocument, targetUri)
                }
            }
        }
    }
    /**
     * 获取瞄准配置
     * */
    fun getAimConfig(id: Int) {
        // Any error caught here clears gameIconUrl, so an icon loaded for an earlier id is not
        // shown.
        launch(
            errorHandler = {
                gameIconUrl.value = ""
            }
        ) {
            val result = repository.getAimConfig(id)
            result.let { response ->
                when (response) {
                    is TMResult.Success -> {
                        val data = response.data
                        if (data != null) {
                            // An empty or null icon, null data and a Failure all reset gameIconUrl
                            // to the empty string.
                            if (!data.game_icon.isNullOrEmpty()) {
                                gameIconUrl.value = data.game_icon ?: ""
                            }else{
                                gameIconUrl.value = ""
                            }
                        } else {
                            gameIconUrl.value = ""
                        }


                    }

                    is TMResult.Failure -> {
                        response.error.message
                        gameIconUrl.value = ""
                    }
                    else -> {}
                }
            }
        }
    }
    /**
     * 获取待加速游戏
     **/
    @RequiresApi(24)
    fun getApplyGames(onSuccess: (List<PackageData>) -> Unit) {
        // If anything in this block throws, onSuccess is never reached, and the errorHandler
        // lambda passed here does nothing.
        launch(errorHandler = {}) {
            val tempData = mutableListOf<PackageInfo>()
            tempData.addAll(MainActivity.mainActivityConstruction.getAllAppInfo())
            val result = repository.getBlackList()
            // Stays null when the blacklist call fails or returns null data. Every later filterNot
            // on null keeps it null, and onSuccess then receives an empty list.
            var filterData: List<PackageInfo>? = null
            result.let { value ->
                when (value) {
                    is TMResult.Success -> {
                        val blackList = value.data
                        // Drops installed apps whose package name appears as a game_pkg in the
                        // blacklist.
                        filterData = blackList?.let {
                            tempData.filterNot { appInfo ->
                                val mutableListOf = it.map {data -> data.game_pkg }
                                appInfo.packageName in mutableListOf
                            }
                        }
                    }

                    is TMResult.Failure -> {
                        val msg = value.error.message
                    }

                    else -> {}
                }
            }
            // Collects the app_name values from the local supported-games table; a null DAO gives
            // an empty list, so no local filtering happens.
            val localSupportGames = getSupportGamesDao()?.getAll()?.map {
                it?.app_name
            } ?: emptyList()
            // Removes apps whose package name equals a whole app_name entry.
            filterData = filterData?.filterNot {
                it.packageName in localSupportGames
            }
            // An entry may hold several package names separated by commas. For example, "a.b,c.d"
            // excludes both a.b and c.d.
            filterData = filterData?.filterNot { appInfo ->
                var bool = false
                localSupportGames.forEach { support ->
                    val splitData = support?.split(",")
                    splitData?.forEach {
                        if (it == appInfo.applicationInfo.packageName) {
                            bool = true
                        }
                    }
                }
                bool
            }

            // 过滤以 ".*" 通配的包名前缀
            filterData = filterData?.filterNot { appInfo ->
                var bool = false
                localSupportGames.forEach { support ->
                    val splitData = support?.split(",")
                    splitData?.forEach {
                        // For example, the entry a.b.* becomes the prefix a.b. Package a.b.game
                        // leaves .game once the prefix is removed; its first character is a dot,
                        // so the app is excluded. Package a.bcd leaves cd and is kept.
                        if (it.contains(".*")) {
                            val removeData = it.replace(".*", "")
                            val packageName = appInfo.applicationInfo.packageName
                            if (packageName.startsWith(removeData)) {
                                if (appInfo.applicationInfo.packageName.replace(removeData, "").firstOrNull().toString() == ".") {
                                    bool = true
                                }
                            }
                        }
                    }
                }
                bool
            }
            // Each surviving app is wrapped with false as the first PackageData argument.
            val packageDataList = mutableListOf<PackageData>()
            filterData?.forEach { packageInfo ->
                packageDataList.add(PackageData(false, packageInfo.applicationInfo))
            }
            onSuccess(packageDataList)
        }
    }

    /**
     * 获取游戏工具
     **/
    fun getGameToolData(id: Int) {
        // A Failure or empty data leaves toolDataFlow at its previous value.
        launch {
            var gameToolsList: List<ToolDataResultV2>? = null
            val result = repository.getGameToolData(listOf(id))
            result.let { response ->
                when (response) {
                    is TMResult.Success -> {
                        val data = response.data
                        if (!data.isNullOrEmpty()) {
                            // Only groups with a non-empty list are kept, and only the first such
                            // group is published.
                            gameToolsList = data.filter { item ->
                                item.list.isNotEmpty()
                            }
                        }
                        if (!gameToolsList.isNullOrEmpty() && !(gameToolsList?.firstOrNull()?.list.isNullOrEmpty())) {
                            // Tools with tool_type 3, 5 or 8 are left out of what toolDataFlow
                            // receives.
                            val toolData = gameToolsList?.firstOrNull()?.list?.filterNot {
                                it.tool_type == 3 || it.tool_type == 5 || it.tool_type == 8
                            }
                            if (toolData != null) {
                                toolDataFlow.value = toolData
                            }
                        }
                    }

                    is TMResult.Failure -> response.error.message
                    else -> null
                }
            }
        }
    }

    /**
     * 获取问卷调查状态
     * */
    fun getAccFeedbackConfig(onResult: ((Int) -> Unit)?) {
        // onResult may be null; the request still runs, but nothing is reported.
        launch {
            val result = repository.getAccFeedbackConfig()
            result.let { response ->
                when (response) {
                    is TMResult.Success -> {
                        val data = response.data
                        if (data != null) {
                            // Nothing is reported once the user has already commented.
                            if (!data.commented) {

                                // rule_type 0 reports 0 only for a new user, rule_type 1 reports
                                // rule_type_min, and any other rule_type reports nothing.
                                when (data.rule_type) {
                                    0 -> if (data.new_user) onResult?.let { it(0) }
                                    1 -> onResult?.let { it(data.rule_type_min) }
                                    else -> null
                                }

                            }
                        }
                    }

                    is TMResult.Failure -> {
                        val msg = response.error.message
                    }

                    else -> {}
                }
            }
        }
    }


    /**
     * 获取加速引导
     * */
    fun getAccGuide(id: Int) {
        launch {
            val result = repository.getAccGuide(id)
            result.let { response ->
                when (response) {
                    is TMResult.Success -> {
                        // Only the first guide entry's item_data is used; an empty response or
                        // null item_data leaves accGuideFlow unchanged.
                        val data = response.data?.firstOrNull()?.item_data
                        if (data != null) {
                            ("getAccGuide " + data).logError()
                            accGuideFlow.value = data
                        }
                    }

                    is TMResult.Failure -> {
                        val msg = response.error.message
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 添加预约游戏
     * */
    fun bookGame(id: Int, onSuccess: (() -> Unit)? = null) {
        launch {
            // Sent with device_model "android" and is_mulit_users 0 on every call.
            val result = repository.bookGame(
                AddGames(
                    game_id = id, device_model = "android", is_mulit_users = 0
                )
            )
            result.let { response ->
                when (response) {
                    is TMResult.Success -> {
                        response.data
                        // onSuccess is optional and runs only on Success; a Failure shows a
                        // warning toast instead.
                        onSuccess?.let { it() }
                    }

                    is TMResult.Failure -> {
                        val msg = response.error.message
                        "预约失败！".toast(true)
                    }

                    else -> {}
                }
            }
        }
    }
    /**
     * 评论加速器
     * */
    fun accFeedbackReport() {
        // The outcome is not reported back, and neither Success nor Failure changes any state
        // here.
        launch {
            val result = repository.accFeedbackReport()
            result.let { response ->
                when (response) {
                    is TMResult.Success -> {
                        response.data
                    }

                    is TMResult.Failure -> {
                        val msg = response.error.message
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * 实名认证
     * [onSuccess]成功回调
     * [onErrorAction]网络错误回调
     * */
    fun nameAuth(onSuccess: () -> Unit, onErrorAction: (String) -> Unit) {
        // Thrown errors reach onErrorAction with the exception's message, or with an empty string
        // when it has none.
        launch(
            errorHandler = {
                onErrorAction(it.message ?: "")
            }
        ) {
            // Reads the shared companion userName and idCardNumber, so both must be filled in
            // before this call.
            val result = repository.realNameAuth(
                RealNameAuthReqData(
                    idCardNumber.value,
                    userName.value
                )
            )
            // handleResult receives onErrorAction for the error path and onSuccess for the success
            // path.
            result?.handleResult({ onErrorAction(it) }, { onSuccess() })
        }
    }

    /**
     *  保存选中的游戏
     * */
    fun submitSelectedApps(selectetApp: Set<PackageData>) {
        // The saving is done by saveSelectedApps, with this view model as its argument; the
        // errorHandler lambda passed here does nothing.
        launch(errorHandler = {}) {
            selectetApp.saveSelectedApps(this@AccViewModel)
        }
    }

    /**
     *  保存选中的鹅鸭杀配置
     * */
    fun updateDuckConfig(data: DuckConfigData) {
        // The saving is done by saveDuckConfig, with this view model as its argument; the
        // errorHandler lambda passed here does nothing.
        launch(errorHandler = {}) {
            data.saveDuckConfig(this@AccViewModel)
        }
    }

    /**加载下一页数据
     * [page] 页索引
     * */
    fun fetchPage(page: Int = 5) {
        // The default of 5 equals pageSize's initial value, but the two are not linked; the
        // loading itself is done by fetchPageData.
        launch {
            page.fetchPageData(this@AccViewModel)
        }
    }
}
