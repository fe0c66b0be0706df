/*
 * Holds the main acceleration-screen AccViewModel: Compose states and flows that the screen reads,
 * filled by network calls through one lazily built UserRepository. Each request method starts a
 * coroutine with launch, sometimes passing an onError lambda first. It casts TMResult success data
 * to the expected model and writes that into a state or hands it to a callback, while most error
 * branches leave state unchanged. The class also turns a random chart feed into level values,
 * filters duckConfigs into duckConfigSnapshot, looks up a document in a storage tree before
 * running a callback, and filters installed apps down to those a user can apply for. The companion
 * holds flags and real-name input states that all instances share.
 */
package app.boost.viewmodel

import androidx.annotation.RequiresApi
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.documentfile.provider.DocumentFile
import android.content.pm.PackageInfo
import android.net.Uri
import app.client.BaseGameViewModel
import app.user.UserRepository
import util.getSupportGamesDao
import util.handleResult
import util.logError
import util.showToast
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.mode.AccFeedBackConfig
import com.tm.jiasuqi.gameboost.mode.AccGuideData
import com.tm.jiasuqi.gameboost.mode.AddGames
import com.tm.jiasuqi.gameboost.mode.AimConfigRespData
import com.tm.jiasuqi.gameboost.mode.ApplyBlackListResp
import com.tm.jiasuqi.gameboost.mode.CheckAuthResultData
import com.tm.jiasuqi.gameboost.mode.DuckConfigData
import com.tm.jiasuqi.gameboost.mode.PackageData
import com.tm.jiasuqi.gameboost.mode.RealNameAuthReqData
import com.tm.jiasuqi.gameboost.mode.ToolDataResult
import com.tm.jiasuqi.gameboost.mode.ToolDataResultV2
import com.tm.jiasuqi.gameboost.mode.ToolDataV2
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

/**
 * 加速页面的 ViewModel
 * */
@Stable
class AccViewModel : BaseGameViewModel() {
    /**
     * Being lazy, the repository is built at the first request and then reused by every method in
     * this class.
     */
    private val api by lazy { UserRepository() }

    /**
     * Both lists start with 30 zeros so index-based reads and writes in 0..29 do not go out of
     * range.
     */
    var slotStates = mutableStateListOf<Int>().apply { repeat(30) { add(0) } }

    val isBusyState = mutableStateOf(false)

    var selectedSlots = mutableStateListOf<Int>().apply { repeat(30) { add(0) } }

    /**
     * Never completes on its own: each pair holds two values in 300..500, and the pause after each
     * emit is (first value / 100) steps of 10 ms, so 30 to 50 ms. Collecting it only ends when the
     * collecting job is cancelled.
     */
    val chartFlow: Flow<Pair<Int, Int>> = flow {
        // Example: the pair (450, 420) pauses 4 steps of 10 ms, about 40 ms, before the next pair.
        // sampleDelay has no part in this timing.
        while (true) {
            val randomValue1 = Random.nextInt(300, 501)
            emit(randomValue1 to Random.nextInt(300, 501))
            val delayCount = randomValue1 / 100
            repeat(delayCount) {
                delay(10L)
            }
        }
    }

    //当前等级 、 最大等级
    val levelState = mutableStateOf(0)
    val maxLevelState = mutableStateOf(0)
    //采样延迟
    var sampleDelay = 300
    private var updateChartJob: Job? = null

    /**
     * Starts at 5, the same default that setPageSize uses.
     */
    val pageSizeState = mutableStateOf(5)

    val isLoadingState = mutableStateOf(false)


    var toolDataResults: List<ToolDataResult>? = null
    val showDialogState = mutableStateOf(false)

    /**
     * getGameToolData replaces this value with the filtered tool list of the first game it
     * receives.
     */
    var toolDataFlow: MutableStateFlow<List<ToolDataV2>> = MutableStateFlow(emptyList())

    var nameState = mutableStateOf("")

    val accGuideFlow: MutableStateFlow<List<AccGuideData.listData>> =
        MutableStateFlow(value = emptyList())

    //配置列表
    val duckConfigs: MutableList<DuckConfigData> = mutableListOf()

    //配置专用集合
    val duckConfigSnapshot: SnapshotStateList<DuckConfigData> = mutableStateListOf()
    /**
     * Set by locateDocumentFile and searchDocumentFile, where null means no match has been found.
     */
    private var documentFile: DocumentFile? = null

    /**
     * onSuccess receives the auth data's status first and its age second.
     */
    suspend fun nameAuthCheck(needAuth: Boolean = false, onSuccess: suspend CoroutineScope.(Int, Int) -> Unit) {
        var authData: CheckAuthResultData? = null

        try {
            val result = api.getAuthResult()
            // A null result shows no toast and skips onSuccess.
            result?.let {
                when(it) {
                    is TMResult.SuccessResult<*> -> {
                        // On the error branch authData stays null, so onSuccess is skipped and
                        // only the toast is shown.
                        authData = it.data as CheckAuthResultData?
                    }
                    is TMResult.ErrorResult -> {
                        it.exception.message?.showToast()
                    }
                }
            }
            // onSuccess runs inside coroutineScope, so this function returns only after it and any
            // children it launches have finished. Its exceptions reach the catch below and show
            // the network error toast.
            coroutineScope {
                authData?.let { onSuccess(it.status, it.age) }
            }

        } catch (e: Exception) {
            "网络错误".showToast(isError = true)
            "erroe :${e.message}".logError()
        }
    }

    fun locateDocumentFile(targetUri: String = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.Gaggle.fun.GooseGooseDuck/document/primary%3AAndroid%2Fdata%2Fcom.Gaggle.fun.GooseGooseDuck%2Ffiles",
                                 function : () -> Unit){
        // The tree opened here is fixed. targetUri only chooses which direct child to keep, and
        // this method does not descend into subfolders.
        val file =
            DocumentFile.fromTreeUri(App.contextHolder,Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.Gaggle.fun.GooseGooseDuck"))
        documentFile = null
        file?.let {
            val files = it.listFiles()
            "tree size : ${files.size}".logError()
            files.forEach {
                "it.uri.toString() ${it.uri}".logError()
                // The match is by exact URI string, so targetUri has to be in the same encoded
                // form that listFiles returns.
                if (it.uri.toString() == targetUri){
                    documentFile = it
                    // return@let stops the scan at the first match; when nothing matches,
                    // documentFile stays null because it was cleared above.
                    return@let
                }
            }
        }
        // Runs whether or not a match was found, so the callback has to check documentFile itself.
        function()
    }

    //按匹配类型和房间人数筛选配置项
    fun filterDuckConfigs(matchRule: Int, roleNum: Int) {
        // Example: matchRule 2 with roleNum 3 keeps only configs whose match_type is 1 and whose
        // room_cap is 12.
        val filterResult = mutableListOf<DuckConfigData>()
        // matchRule 1 keeps everything, and 2..4 map to match_type 1..3. Any other value leaves
        // the result empty, and the snapshot is then cleared to empty.
        when (matchRule) {
            1 -> filterResult.addAll(duckConfigs)
            2 -> filterResult.addAll(duckConfigs.filter { it.match_type == 1 })
            3 -> filterResult.addAll(duckConfigs.filter { it.match_type == 2 })
            4 -> filterResult.addAll(duckConfigs.filter { it.match_type == 3 })
        }
        // Clearing before the refill means the UI sees only the new filter's result, never old and
        // new items together.
        duckConfigSnapshot.clear()
        // roleNum 1 keeps everything, and 2..4 keep room sizes of 8, 12 and 16. Any other value
        // leaves the snapshot empty after the clear.
        when (roleNum) {
            1 -> duckConfigSnapshot.addAll(filterResult)
            2 -> filterResult.filter { it.room_cap == 8 }.let { duckConfigSnapshot.addAll(it) }
            3 -> filterResult.filter { it.room_cap == 12 }.let { duckConfigSnapshot.addAll(it) }
            4 -> filterResult.filter { it.room_cap == 16 }.let { duckConfigSnapshot.addAll(it) }
        }

    }

    fun updateChart() {
        // Cancelling the previous collector first keeps a single job writing levelState; without
        // it every call would add another endless collector.
        updateChartJob?.cancel()

        // This launch gets no error handler argument, unlike several calls below.
        updateChartJob = launch {
            chartFlow.collect { (randomValue1, randomValue2) ->
                val currentLevel = if (randomValue2 > randomValue1) {
                    ((randomValue2 - randomValue1) / 100) % 3
                } else {
                    0
                }

                levelState.value = currentLevel

                // maxLevelState only ever rises; nothing in this class lowers it, so it keeps the
                // peak since it was last set elsewhere.
                if (currentLevel > maxLevelState.value) {
                    maxLevelState.value = currentLevel
                }
            }
        }
    }

    fun searchDocumentFile(model: DocumentFile,targetUri : String){
        // listFiles runs on every call, before documentFile is checked.
        val files = model.listFiles()
        "findDocumentFile files size : ${files.size}".logError()
        // Once any branch of the recursion has set documentFile, the remaining calls skip their
        // listing; a match returns from that one level only, so the parent loops keep going.
        if (documentFile == null) {
            files.forEach {
                // Only folders are compared and descended into. A plain file is skipped even if
                // its URI equals targetUri.
                if (!it.isFile) {
                    "外层目录 ： ${it.uri}".logError()
                    if (it.uri.toString() == targetUri){
                        documentFile = it
                        return
                    } else {
                        // Descends depth-first into every subdirectory until a match, so a deep
                        // tree can mean many listFiles calls.
                        searchDocumentFile(it,targetUri)
                    }
                }
            }
        }
    }

    fun getAimConfig(pkgType:Int){
        // The first lambda is the onError handler. A thrown exception also leaves nameState empty.
        launch(
            { _, _ ->
                nameState.value = ""
            }
        ) {

            val result = api.getAimConfig(pkgType)
            result?.let {
                when(it){
                    is TMResult.SuccessResult<*> -> {
                        // nameState receives game_icon when it is present and an empty string in
                        // every other case. A null result leaves nameState unchanged.
                        val data = it.data as AimConfigRespData?
                        if (data != null) {
                            data.game_icon?.let {
                                nameState.value = it
                            } ?: run {
                                nameState.value = ""
                            }
                        } else {
                            nameState.value = ""
                        }
                    }
                    is TMResult.ErrorResult -> {
                        it.exception.message
                        nameState.value = ""
                    }
                }
            }

        }
    }

    /**
     * 获取可申请的已安装应用（排除黑名单及已支持的游戏）
     * */
    @RequiresApi(24)
    fun getApplyGames(onSuccess: (List<PackageData>) -> Unit) {
        // The empty onError handler means that if anything throws, onSuccess never runs and the
        // caller gets no signal.
        launch({ _, _ -> }) {
            //查询安装过的包列表
            val list: MutableList<PackageInfo> = mutableListOf()

            list.addAll(MainActivity.getInstalledPackages())
            //查询生效的游戏黑名单
            var filterList: List<PackageInfo>? = null
            val result = api.getApplyGames()
            result?.let {
                when(it){
                    is TMResult.SuccessResult<*> -> {
                        // When the blacklist call fails or returns null data, filterList stays
                        // null and every later step yields null, so onSuccess gets an empty list
                        // rather than all installed apps.
                        filterList = (it.data as List<ApplyBlackListResp>?)?.let { respList ->
                            val applyList = respList.map { it.game_pkg }
                            list.filter {
                                !applyList.contains(it.packageName)
                            }
                        }
                    }
                    is TMResult.ErrorResult -> {
                        it.exception.message
                    }
                }
            }


            //已支持的游戏名单
            val supportGamesDao = getSupportGamesDao()
            // With no dao the list is empty, so only the blacklist filter removes anything.
            val streamDao =
                if (supportGamesDao != null) {
                    // Each app_name may hold several package names joined by commas; the
                    // exact-match and ".*" passes below split it again for every installed
                    // package.
                    supportGamesDao.getAll()?.map { it?.app_name } ?: emptyList()
                } else {
                    emptyList()
                }


            //去除已支持的游戏
            val subtractList =
                filterList?.filter {
                    // This pass compares the whole app_name string, so an entry holding several
                    // comma-joined names drops nothing here; the split passes below handle those.
                    !streamDao.contains(it.packageName)
                }
            //过滤，全量匹配名单中有，则不展示
            val gameList =
                subtractList?.filter { packageInfo ->
                    streamDao.forEach {
                        // Exact pass: each comma-separated piece of app_name is compared in full
                        // with the package name. Example: app_name "x.y,x.z" hides both x.y and
                        // x.z.
                        it?.split(",").let {
                            it?.forEach {
                                if (packageInfo.applicationInfo?.packageName == it) {
                                    // return@filter leaves only the filter lambda for this
                                    // package, ending the nested forEach loops early; it does not
                                    // leave the coroutine.
                                    return@filter false
                                }
                            }
                        }
                    }
                    return@filter true
                }

            /**
             *  正则匹配名单中有，则不展示
             */
            val regularList =
                gameList?.filter { item ->
                    streamDao.forEach { value ->
                        value?.split(",")?.let {
                            it.forEach {
                                if (it.contains(".*")) {
                                    //去除.*后匹配到有，则不展示
                                    val data = it.replace(".*", "")
                                    // A ".*" entry is matched as a prefix: after removing that
                                    // prefix from the package name, the remaining text must start
                                    // with a dot.
                                    if (item.applicationInfo?.packageName?.startsWith(data) == true &&
                                        item.applicationInfo?.packageName!!.removePrefix(data).startsWith(".")
                                    ) {
                                        // Example: the entry ab.cd.* gives data ab.cd, so
                                        // ab.cd.game is dropped. ab.cde is kept because its
                                        // remainder e has no leading dot, and ab.cd itself is kept
                                        // because its remainder is empty.
                                        return@filter false
                                    }
                                }
                            }
                        }
                    }
                    return@filter true
                }
            // filterList is reused to hold the final result so the output step below reads a
            // single variable.
            filterList = regularList

            //出参format
            val res = mutableListOf<PackageData>()
            // Each entry carries only the applicationInfo and starts unchecked.
            filterList?.forEach {
                res.add(
                    PackageData(
                        isChecked = false,
                        packageIcon = it.applicationInfo,
                    )
                )
            }

            // Called once, after all filtering is done, and with an empty list whenever the
            // blacklist step produced nothing.
            onSuccess(res)
        }
    }

    /**
     * 获取工具数据
     * @param gameId 游戏包 id
     *
     * */
    fun getGameToolData(gameId:Int){
        launch {
            var gameTools: List<ToolDataResultV2>? = null
            // Only one game id is requested, and later only the first returned entry is used.
            val result = api.getToolData(list = listOf(gameId))
            result?.let {
                when(it){
                    is TMResult.SuccessResult<*> -> {
                        // The list is cast twice: first to check it is not empty, then to drop
                        // tools whose list is empty.
                        if (!(it.data as List<*>?).isNullOrEmpty()) {
                            gameTools = (it.data as List<ToolDataResultV2>?)?.filter {
                                it.list.isNotEmpty()
                            }
                        }

                    }
                    is TMResult.ErrorResult -> {
                        it.exception.message
                    }
                }
            }

            // All three checks must pass. Otherwise toolDataFlow keeps its previous list, so old
            // tools stay visible.
            if (gameTools != null) {
                if (gameTools?.isNullOrEmpty() == false){
                    // Only the first game's tools are used; tool types 3, 5 and 8 are left out of
                    // toolDataFlow.
                    if (gameTools?.firstOrNull()?.list?.isNotEmpty() == true){
                        //更新数据
                        gameTools?.firstOrNull()?.list?.filter {
                            it.tool_type != 3 && it.tool_type != 5 && it.tool_type != 8
                        }?.let {
                            toolDataFlow.value = it
                        }
                    }
                }

            }
        }
    }

    /**
     * 实名认证
     * */
    fun nameAuth(onSuccess: () -> Unit, onErrorAction: (String) -> Unit) {
        // The thrown exception's message reaches onErrorAction through this handler.
        launch(
            onError = { _, throwable ->
                onErrorAction(throwable.message ?: "")
            },
        ) {
            // The values come from the shared companion states, so the input fields must be filled
            // before calling. Every instance sees the same values.
            val realNameAuthReqData =
                RealNameAuthReqData(
                    name = realNameState.value,
                    idNumber = idNumberState.value,
                )

            // A null result calls neither onSuccess nor onErrorAction.
            val result3 = api.realNameAuth(realNameAuthReqData)
            // Errors reported in the result go to onErrorAction through handleResult, while thrown
            // exceptions reach it through onError with an empty message when there is none.
            result3?.handleResult(action = {it -> onErrorAction(it) }, successAction = {
                onSuccess()
            })

        }
    }

    /**
     * 应用配置
     * */
    fun applyDuckConfig(data: DuckConfigData) {
        // Only logs the config; nothing is applied or stored.
        launch({ _, _ -> }) {
            "applyDuckConfig $data".logError()
        }
    }

    fun setPageSize(size:Int = 5){
        // The state changes when the coroutine runs, not when this call returns.
        launch {
            pageSizeState.value = size
        }
    }

    fun accFeedbackReport(){
        launch {

            // Fire-and-forget: the caller is not told the outcome.
            val result2 = api.accFeedbackReport()
            result2?.let {
                when(it){
                    is TMResult.SuccessResult<*> -> {
                        it.data
                    }
                    is TMResult.ErrorResult -> {
                        it.exception.message
                    }
                }
            }

        }
    }

    fun saveSelectedApps(selectetApp:Set<PackageData>){
        launch({ _, _ -> }) {
            "saveSelectedApps ${selectetApp.size}".logError()
        }

    }

    /**
     * 预约游戏
     * */
    fun bookGame(accType: Int, ids: Int = 0,action: (() -> Unit)? = null) {
        launch {
            // accType is sent as games_num and ids as pkg_type_arr, with the platform fixed to
            // android.
            val result = api.addGames(
                AddGames(
                    games_num = accType,
                    platform = "android",
                    pkg_type_arr =  ids
                )
            )
            // A null result runs neither action nor the failure toast.
            result?.let {
                when(it){
                    is TMResult.SuccessResult<*> -> {
                        it.data
                        // action runs only on success; a failure shows a toast instead.
                        action?.invoke()
                    }
                    is TMResult.ErrorResult -> {
                        it.exception.message
                        "预约失败！".showToast(true)
                    }
                }
            }
        }
    }

    fun getAccGuide(pkgType:Int){
        //引导数据
        launch {
            // Only the first guide's item_data reaches accGuideFlow. An empty list or a null
            // item_data keeps the previous value.
            val result = api.getAccGuide(pkgType)
            result?.let {
                when(it){
                    is TMResult.SuccessResult<*> -> {
                        (it.data as List<AccGuideData>?)?.let { list ->
                            list.firstOrNull()?.let {
                                it.item_data?.let { item ->
                                    "getAccGuide ${item}".logError()
                                    accGuideFlow.value = item
                                }
                            }
                        }
                    }
                    is TMResult.ErrorResult -> {
                        it.exception.message
                    }
                }
            }

        }
    }

    fun getAccFeedbackConfig(onResult: ((Int) -> Unit)?){
        launch {
            val result2 = api.getAccFeedbackConfig()
            result2?.let {
                when(it){
                    is TMResult.SuccessResult<*> -> {
                        // With null data the coroutine ends without calling onResult.
                        val data = it.data as AccFeedBackConfig? ?: return@launch
                        // onResult fires only when the user has not commented yet. rule_type 0
                        // reports 0 only for new users, rule_type 1 reports rule_type_min, and any
                        // other rule type reports nothing.
                        if (!data.commented) {
                            when (data.rule_type) {
                                0 -> {
                                    if (data.new_user) {
                                        onResult?.invoke(0)
                                    }
                                }
                                1 -> {
                                    onResult?.invoke(data.rule_type_min)
                                }
                            }
                        }
                    }
                    is TMResult.ErrorResult -> {
                        it.exception.message
                    }
                }
            }

        }
    }


    companion object {
        /**
         * Companion states exist once per process, so every AccViewModel instance and any other
         * reader share them.
         */
        val isAccelerating = mutableStateOf(false)

        val isBooting = mutableStateOf(false)

        val isPaused = mutableStateOf(false)

        /**
         * This path is built when the companion is first loaded, so App.contextHolder must already
         * be set by then.
         */
        val presetsFilePath:String = "${App.contextHolder.filesDir.absolutePath}/duckConfig/presets.bytes"

        /**
         * nameAuth reads this field and realNameState when it builds its request.
         */
        val idNumberState = mutableStateOf("")

        val realNameState = mutableStateOf("")

        val isBookingGame = mutableStateOf(false)

    }


}
