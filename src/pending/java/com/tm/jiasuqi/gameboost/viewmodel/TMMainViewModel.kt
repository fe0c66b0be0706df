/*
 * Runs the main screens' data loading. Nearly every public method starts a coroutine with
 * launchSafely, calls UserRepository, and writes the result into this instance's flows, the shared
 * companion state, UI-level globals or AppSettings. Paged lists keep a page counter that only
 * moves forward after a non-empty page, so repeated calls load the next page. Two long-lived tasks
 * run here: a heartbeat that polls user info while logged in, and a telephony listener that feeds
 * signal level to MobileSignalHolder. checkAndLoadLocalPackage starts both only when they are not
 * already running.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import android.widget.FrameLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.mode.AppStartConfig
import com.tm.jiasuqi.gameboost.mode.AppointmentGameReq
import com.tm.jiasuqi.gameboost.mode.FeedbackReqData
import com.tm.jiasuqi.gameboost.mode.GameColumRespData
import com.tm.jiasuqi.gameboost.mode.GameDetailDataV2
import com.tm.jiasuqi.gameboost.mode.GameDetailResp
import com.tm.jiasuqi.gameboost.mode.GetActivityData
import com.tm.jiasuqi.gameboost.mode.LoginResultData
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.tm.jiasuqi.gameboost.mode.ToolDataResultV2
import com.tm.jiasuqi.gameboost.mode.UnReadRespData
import com.tm.jiasuqi.gameboost.ui.bannerData
import com.tm.jiasuqi.gameboost.ui.gameDetailState
import com.tm.jiasuqi.gameboost.ui.gonggaoContext
import com.tm.jiasuqi.gameboost.ui.isUpdateAvailable
import com.tm.jiasuqi.gameboost.ui.refreshBanner
import com.tm.jiasuqi.gameboost.ui.sendFreeTime
import com.tm.jiasuqi.gameboost.ui.shareInfoState
import com.tm.jiasuqi.gameboost.ui.showShareState
import com.tm.jiasuqi.gameboost.ui.updateData
import com.tm.jiasuqi.gameboost.ui.userInfoState
import app.ad.AdShowManager
import ad.getSplashAd
import app.client.BaseGameViewModel
import app.download.DownloadUtil
import app.user.AppSettings
import app.user.UserRepository
import util.MobileSignalHolder
import util.getGameAccListDao
import util.getVersionCode
import util.logDebug
import util.maskPhone
import util.trackEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

/**
 * Companion members are static, so every instance of this view model and any UI reading them share
 * the same values for the life of the process.
 */
@Stable
class TMMainViewModel : BaseGameViewModel() {

    companion object {
        /**
         * Filled by getConfig from a JSON string in the start config; stays null until a config
         * response arrives.
         */
        var packageList: List<AppStartConfig.Package>? = null

        var selectedIds: List<Int> = emptyList()
        /**
         * Holds the appointment list from getBookGameList; it is replaced rather than appended,
         * and an empty response leaves the previous list in place.
         */
        val accountState = MutableStateFlow<List<ServerData>>(emptyList())
        val expandedIds = mutableSetOf<Int>()

        /**
         * Each banner flow holds the list for one activity type fetched in getBanner: 4, 7 and 5
         * in the order declared.
         */
        val banner4Flow = MutableStateFlow<List<GetActivityData.Data>>(emptyList())
        val banner7Flow = MutableStateFlow<List<GetActivityData.Data>>(emptyList())
        val banner5Flow = MutableStateFlow<List<GetActivityData.Data>>(emptyList())
        /**
         * Taken from the DAO once, when the companion is first loaded; it is null when
         * getGameAccListDao returns null.
         */
        var allServersFlow: Flow<List<ServerData>>? = getGameAccListDao()?.getAllFlow()
        var pageIndexState = mutableStateOf(0)
        var selectedServerState = mutableStateOf<ServerData?>(null)
        val isBusyState = mutableStateOf(false)
        val setPageIndexState = mutableStateOf("")
        /**
         * Masks the stored phone only when it has exactly 11 characters; any other length,
         * including empty, is shown as stored. It is evaluated once, at class load.
         */
        val accountStateText = mutableStateOf(if (AppSettings.phone().length == 11) AppSettings.phone().maskPhone() else AppSettings.phone())
        /**
         * Starts from the login flag at class load; isShowFeedback skips its request while this is
         * false.
         */
        val heartBeatState = mutableStateOf(AppSettings.isLogin())
        val unReadFlow = MutableStateFlow<UnReadRespData?>(null)
        val gameSearchText = mutableStateOf("")

        // Page number used when requesting the appointment game list
        var startPage = 1

        var isVisitChecked = false
        var isInitDone = false
    }

    /**
     * Starts at SplashIdle until the splash flow moves it on.
     */
    var splashViewData: MutableStateFlow<SplashViewData> = MutableStateFlow<SplashViewData>(SplashViewData.SplashIdle)
    /**
     * Created on first use, so constructing the view model makes no repository; every request in
     * this class goes through this one instance.
     */
    private val repository: UserRepository by lazy { UserRepository() }
    /**
     * Kept so checkAndLoadLocalPackage can tell whether a heartbeat loop is still running before
     * starting another.
     */
    private var heartBeatJob: Job? = null
    /**
     * Set once by getMobileNetworkSignal; a non-null value means the signal listener is already
     * registered, so later calls do not register a second one.
     */
    var telephonyManager: TelephonyManager? = null
    var networkSignalJob: Job? = null
    var selectedActivity: GetActivityData.Data? = null
    var timeoutJob: Job? = null

    /**
     * Waits 3000 ms and then runs onfinish, unless timeoutJob is cancelled first.
     */
    fun onSplashTimeout(onfinish: () -> Unit) {
        timeoutJob = launchSafely {
            delay(3 * 1000L)
            onfinish()
        }
        // The completion handler runs whether the delay finished or the job was cancelled.
        timeoutJob?.invokeOnCompletion { cancelTimeoutJob(it) }
    }

    private fun cancelTimeoutJob(e: Throwable?) {
        timeoutJob?.cancel()
    }

    /**
     * Holds the full column list from getGameColum, while gameColumnList below holds the paged
     * games of one column.
     */
    val gameColumnsFlow = MutableStateFlow<List<GameColumRespData>>(emptyList())
    val gameListFlow = MutableStateFlow<List<ServerData>>(emptyList())
    val foreignFlow = MutableStateFlow<List<ServerData>>(emptyList())
    /**
     * serverPage and foreignPage are the next page to request for region 1 and region 2; each
     * starts at 1.
     */
    var serverPage = 1
    var foreignPage = 1
    val appointmentFlow = MutableStateFlow<List<ServerData>>(emptyList())
    /**
     * Compose snapshot list, so adding a column page updates observers directly.
     */
    val gameColumnList = mutableStateListOf<GameColumRespData>()
    var columnPage = 1
    val gameDetailFlow = MutableStateFlow<GameDetailDataV2?>(null)
    val loadingState = mutableStateOf(true)
    val feedbackShownState = mutableStateOf(false)
    val searchKeyword = mutableStateOf("")

    /**
     * Does nothing when layout is null. When getSplashAd returns a slot, it is handed to
     * AdShowManager with enter as the afterShow callback.
     */
    fun showSplashAd(layout: FrameLayout?, enter: () -> Unit) {
        layout ?: return
        logDebug("showGmAdSplash : ${getSplashAd()}")
        getSplashAd()?.let {
            AdShowManager.showOrCacheAdWithDefaults(
                adSlotModel = it,
                container = layout,
                afterShow = enter
            )
        }

        // Runs enter in a coroutine whether or not getSplashAd returned a slot.
        launchSafely {
            enter()
        }
    }

    /**
     * Starts the signal monitor when networkSignalJob is null or no longer active.
     * MainActivity.context must be set, since the !! throws otherwise. Restarting is harmless
     * because getMobileNetworkSignal only registers a listener while telephonyManager is still
     * null.
     */
    fun refreshPendingCheck() {
        if (networkSignalJob == null) {
            getMobileNetworkSignal(MainActivity.context!!) { MobileSignalHolder.update(it) }
        } else if (!networkSignalJob!!.isActive) {
            getMobileNetworkSignal(MainActivity.context!!) { MobileSignalHolder.update(it) }
        }
    }

    /**
     * Starts the heartbeat only when none is running, then does the same check for the signal
     * monitor. Repeated calls leave running jobs alone.
     */
    fun checkAndLoadLocalPackage() {
        if (heartBeatJob == null) {
            initHeartBeatJob()
        } else if (!heartBeatJob!!.isActive) {
            initHeartBeatJob()
        }
        refreshPendingCheck()
    }

    /**
     * Pages through one column's games using the shared columnPage counter. The caller must set
     * columnPage back to 1 to start a new column, because the id alone does not reset it. Example:
     * at page 1 the list is cleared, page 1 is requested and added, and columnPage becomes 2. The
     * next call asks for page 2 without clearing.
     */
    fun getGameListByColumID(id: Int) {
        // The clear happens before the coroutine starts, so the first page replaces the old column
        // at once instead of after the request.
        if (columnPage == 1) {
            gameColumnList.clear()
        }
        launchSafely {
            when (val result = repository.getGameColumnList(id, columnPage)) {
                is TMResult.SuccessResult -> {
                    val abc = result.value
                    // Only the first element of the response is used. A page with no games leaves
                    // columnPage unchanged, so the next call asks for the same page again.
                    if (!abc.isNullOrEmpty() && abc[0].games.isNotEmpty()) {
                        gameColumnList.add(abc[0])
                        columnPage += 1
                    }
                }

                is TMResult.ErrorResult<*> -> {
                    result.error.message
                }

                null -> Unit
            }
        }
    }

    /**
     * Fetches share info only while shareInfoState is still null, so a stored value is not
     * requested again.
     */
    fun getShareInfo() {
        if (shareInfoState.value == null) {
            launchSafely {
                when (val result = repository.getShareInfo()) {
                    is TMResult.SuccessResult -> {
                        logDebug("shareInfo  : ${result.value}")
                        shareInfoState.value = result.value
                    }

                    is TMResult.ErrorResult<*> -> {
                        result.error.message
                    }

                    null -> Unit
                }
            }
        }
    }

    /**
     * Runs showGmAd and then downTimeFinsh in one coroutine. The first argument to launchSafely
     * also invokes downTimeFinsh.
     */
    fun startSplash(showGmAd: () -> Unit, downTimeFinsh: () -> Unit) {
        launchSafely({ downTimeFinsh() }) {
            showGmAd()
            downTimeFinsh()
        }
    }

    /**
     * Stores the server build number and decides how to offer an update. update_logic 20 or 30
     * marks an update as available, 10 only lights the red points, and anything else is tracked as
     * no update. Example: local 100, server 105 with logic 20 gives isUpdateAvailable true and
     * result "1". The same numbers with logic 10 light the red points and send no event. Server
     * 100 sends result "0".
     */
    fun checkUpdate() {
        launchSafely {
            when (val result = repository.getUpdateInfo()) {
                is TMResult.SuccessResult -> {
                    logDebug(result.value.toString())
                    updateData = result.value
                    result.value?.build_num?.let {
                        // A stored version of 0 means none was saved yet, so the first value is
                        // saved as is. A later, higher build number is saved and also resets the
                        // used flag of the red points.
                        if (AppSettings.getStoreVersion() == 0) {
                            AppSettings.setStoreVersion(it)
                        } else {
                            if (AppSettings.getStoreVersion() < it) {
                                AppSettings.setStoreVersion(it)
                                AppSettings.setUpdateRedHasUse(false)
                            }
                        }
                    }
                    // Throws when the value or build_num is null, so nothing below runs in that
                    // case.
                    val version = result.value?.build_num!!
                    if (version > getVersionCode() && (result.value!!.update_logic == 20 || result.value!!.update_logic == 30)) {
                        isUpdateAvailable.value = true
                        trackEvent(
                            "APP_Update_initial", mapOf(
                                "status" to "1",
                                "result" to "1",
                                "localversion" to getVersionCode().toString(),
                                "svrversion" to result.value!!.build_num.toString()
                            )
                        )
                    } else if (version > getVersionCode() && result.value!!.update_logic == 10) {
                        // The four red-point flags are written only while the first one is still
                        // off, so a later check does not turn them back on once the first flag is
                        // set.
                        if (!AppSettings.isUpdateRed1PointShow()) {
                            AppSettings.setUpdateRed1PointShow(true)
                            AppSettings.setUpdateRed2PointShow(true)
                            AppSettings.setUpdateRed3PointShow(true)
                            AppSettings.setUpdateRedHasUse(true)
                        }
                    } else {
                        trackEvent(
                            "APP_Update_initial", mapOf(
                                "status" to "1",
                                "result" to "0",
                                "localversion" to getVersionCode().toString(),
                                "svrversion" to result.value!!.build_num.toString()
                            )
                        )
                    }
                    logDebug(" checkUpdate() ${result.value}")
                }

                is TMResult.ErrorResult<*> -> {
                    result.error.message
                }

                null -> Unit
            }
        }
    }

    /**
     * Downloads the visit-control file to filesDir/visitCtrl.txt only when the server's file_url
     * differs from the stored one. The new URL is stored from the callback given to downloadFile,
     * not before the download starts.
     */
    fun checkVisitCtrl(id: Int? = null, type: Int? = null) {
        launchSafely {
            when (val result = repository.checkVisitCtrl(id, type)) {
                is TMResult.SuccessResult -> {
                    val datar = result.value

                    datar?.let {
                        if (AppSettings.getVisitCtrlFileUrl() != it.file_url) {
                            DownloadUtil.downloadFile(
                                it.file_url,
                                App.getContextHolder().filesDir.absolutePath + "/visitCtrl.txt",
                                { AppSettings.setVisitCtrlFileUrl(datar.file_url) }
                            )
                        }
                    }
                }

                is TMResult.ErrorResult<*> -> {
                    result.error.message
                }

                null -> Unit
            }
        }
    }

    /**
     * After a successful submit, calls isShowFeedback and then runOnSuccess. isShowFeedback starts
     * its own coroutine, so runOnSuccess can run before the feedback state is updated.
     */
    fun feedBack(type: Int, str: String, runOnSuccess: (() -> Unit)?) {
        launchSafely {
            val feedbackReqData = FeedbackReqData(type, str)
            when (val result = repository.submitFeedback(feedbackReqData)) {
                is TMResult.SuccessResult -> {
                    result.value
                    isShowFeedback()
                    runOnSuccess?.invoke()
                }

                is TMResult.ErrorResult<*> -> {
                    result.error.message
                }

                null -> Unit
            }
        }
    }

    fun getAllSupportGames() {
        launchSafely {
            getSupportGamesFlow()
            loadAllSupportGames()
        }
    }

    /**
     * Runs loadAllSupportGames, inherited from BaseGameViewModel, in a new coroutine and returns
     * at once.
     */
    fun getSupportGamesFlow() {
        launchSafely {
            loadAllSupportGames()
        }
    }

    /**
     * Shared by the banner types that only store their list. The result value is cast to
     * GetActivityData?, which throws if it holds another type; each caller wraps this call in its
     * own try. A null value or list skips onSuccessData.
     */
    private fun handleBannerResult(
        result: TMResult<*>?,
        bannerType: Int,
        onSuccessData: (List<GetActivityData.Data>) -> Unit
    ) {
        when (result) {
            is TMResult.SuccessResult -> {
                val data = result.value as GetActivityData?
                data?.list?.let { onSuccessData(it) }
                logDebug("banner $bannerType: $data")
            }

            is TMResult.ErrorResult<*> -> {
                result.error.message
            }

            null -> Unit
        }
    }

    /**
     * Requests activity types 7, 4, 5 and 3 one after another. Each request has its own try, so a
     * failure in one does not stop the ones after it.
     */
    fun getBanner() {
        launchSafely {
            try {
                val result = repository.getActivity(7)
                handleBannerResult(result, 7) {
                    banner7Flow.value = it
                }
            } catch (e: Exception) {
            }
            try {
                val result = repository.getActivity(4)
                handleBannerResult(result, 4) {
                    banner4Flow.value = it
                }
            } catch (e: Exception) {
            }
            try {
                val result = repository.getActivity(5)
                handleBannerResult(result, 5) {
                    banner5Flow.value = it
                }
            } catch (e: Exception) {
            }
            // Type 3 feeds the single bannerData global instead of a flow. Only its first item is
            // kept, and an empty list leaves the previous banner and does not call refreshBanner.
            try {
                when (val result = repository.getActivity(3)) {
                    is TMResult.SuccessResult -> {
                        val data = result.value

                        data?.list?.let {
                            if (it.isNotEmpty()) {
                                bannerData = it.firstOrNull()
                                refreshBanner()
                            }
                        }
                        logDebug("banner  3: $data")
                    }

                    is TMResult.ErrorResult<*> -> {
                        result.error.message
                    }

                    null -> Unit
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Requests one page of appointment games at the companion startPage. Results replace
     * accountState rather than being added to it.
     */
    fun getBookGameList() {
        launchSafely {
            val ceshi = AppointmentGameReq(
                page_num = startPage
            )
            val result = repository.getAppointmentServers(ceshi)
            logDebug("getAppointmentList : $result")
            when (result) {
                is TMResult.SuccessResult -> {
                    if (!result.value.isNullOrEmpty()) {
                        accountState.value = result.value
                    }
                }

                is TMResult.ErrorResult<*> -> {
                    result.error.message
                }

                null -> Unit
            }
        }
    }

    /**
     * Loads region 1 servers page by page. Each non-empty page is appended to a new list so the
     * StateFlow gets a value that differs from the old one. Example: page 1 returns 20 items, the
     * flow holds 20 and serverPage becomes 2. An empty page 2 leaves both unchanged, so the next
     * call asks for page 2 again.
     */
    fun getCnGameList() {
        launchSafely {
            when (val result = repository.getServerList(1, serverPage)) {
                is TMResult.SuccessResult -> {
                    if (!result.value.isNullOrEmpty()) {
                        gameListFlow.value = mutableListOf<ServerData>().apply {
                            addAll(gameListFlow.value)
                            addAll(result.value)
                        }
                        serverPage += 1
                    }
                }

                is TMResult.ErrorResult<*> -> {
                    result.error.message
                }

                null -> Unit
            }
        }
    }

    /**
     * Same paging as getCnGameList, but for region 2 with foreignPage. The two counters move
     * independently.
     */
    fun getForeignGameList() {
        launchSafely {
            when (val result = repository.getServerList(2, foreignPage)) {
                is TMResult.SuccessResult -> {
                    if (!result.value.isNullOrEmpty()) {
                        foreignFlow.value = mutableListOf<ServerData>().apply {
                            addAll(foreignFlow.value)
                            addAll(result.value)
                        }
                        foreignPage += 1
                    }
                }

                is TMResult.ErrorResult<*> -> {
                    result.error.message
                }

                null -> Unit
            }
        }
    }

    /**
     * Replaces gameColumnsFlow whenever the value is non-null, even when it is an empty list.
     */
    fun getGameColum() {
        launchSafely {
            when (val result = repository.getGameColumns()) {
                is TMResult.SuccessResult -> {
                    result.value?.let {
                        gameColumnsFlow.value = it
                    }
                    logDebug("result : $result")
                }

                is TMResult.ErrorResult<*> -> {
                    result.error.message
                }

                null -> Unit
            }
        }
    }

    /**
     * Starts three requests for one game at once and waits for all of them. It then merges the
     * tool list into the classic detail and publishes both detail forms. A request that does not
     * succeed leaves its variable null and the rest still run.
     */
    fun getGameDetail(gameId: Int) {
        launchSafely {
            var gameToolsList: List<ToolDataResultV2>? = null
            var gameDetailData: GameDetailResp? = null
            var gameDetailDataV2: GameDetailDataV2? = null

            // Load tools, detail v2 and detail in parallel, then wait for all three
            listOf<Deferred<Unit>>(
                viewModelScope.async {
                    val result = repository.getToolData(listOf(gameId))
                    if (result is TMResult.SuccessResult) {
                        gameToolsList = result.value
                    }
                },
                viewModelScope.async {
                    val result = repository.getGameDetailV2(gameId.toString())
                    if (result is TMResult.SuccessResult) {
                        gameDetailDataV2 = result.value
                    }
                },
                viewModelScope.async {
                    val result = repository.getGameDetail(gameId)
                    if (result is TMResult.SuccessResult) {
                        gameDetailData = result.value
                    }
                }
            ).forEach { it.await() }

            gameDetailState.value = null
            // Only the first tool group is used. Example: tool types [1, 3, 8, 8] give toolData
            // [1] and activityList [8, 8]. Types 3 and 5 appear in neither list.
            if (!gameToolsList.isNullOrEmpty()) {
                val toolList = gameToolsList?.firstOrNull()?.list
                if (!toolList.isNullOrEmpty()) {
                    gameDetailData?.toolData =
                        gameToolsList?.firstOrNull()?.list?.filter { it.tool_type != 3 && it.tool_type != 5 && it.tool_type != 8 }
                    gameDetailData?.activityList = gameToolsList?.firstOrNull()?.list?.filter { it.tool_type == 8 }
                    gameDetailData?.game_info?.activityList = gameToolsList?.firstOrNull()?.list?.filter { it.tool_type == 8 }
                }
            }
            // When the detail is missing, toString on the null name and type sends the text
            // "null".
            trackEvent(
                "APPgame_Detail",
                mapOf(
                    "gameID" to gameId.toString(),
                    "gameName" to gameDetailData?.game_info?.game_name.toString(),
                    "gametype" to gameDetailData?.game_info?.game_type.toString()
                )
            )
            // The v2 detail goes to gameDetailFlow before the classic detail is written to
            // gameDetailState.
            gameDetailFlow.value = gameDetailDataV2
            gameDetailState.value = gameDetailData
        }
    }

    /**
     * Shows the announcement at most show_times times per day. A null show_times counts as 1.
     */
    fun getGonggao() {
        launchSafely {
            when (val result = repository.getAnnouncement()) {
                is TMResult.SuccessResult -> {
                    val data = result.value
                    // A missing or empty context skips the announcement.
                    if (!data?.context?.toString().isNullOrEmpty()) {
                        // Reset the daily show counter once a day has passed
                        if (System.currentTimeMillis() - AppSettings.getLastGongGaoTime2()
                            > 60 * 1000 * 60 * 24
                        ) {
                            AppSettings.setGonggaoShowTime(0)
                            AppSettings.setLastGongGaoTime(System.currentTimeMillis())
                        }
                        // Example: show_times 2 means the first two fetches in a day set
                        // gonggaoContext and the counter reaches 2. A third fetch leaves it alone
                        // until the daily reset.
                        if (AppSettings.getGonggaoShowTime2() < (data?.show_times ?: 1)) {
                            AppSettings.setGonggaoShowTime(AppSettings.getGonggaoShowTime2() + 1)
                            gonggaoContext = data?.context.toString()
                        }
                    }
                }

                is TMResult.ErrorResult<*> -> {
                    result.error.message
                }

                null -> Unit
            }
        }
    }

    /**
     * Asks the server for feedback status only while heartBeatState is true. A null response
     * leaves both MainActivity states unchanged.
     */
    fun isShowFeedback() {
        launchSafely {
            if (!heartBeatState.value) {
                return@launchSafely
            }
            when (val result = repository.checkFeedbackStatus()) {
                is TMResult.SuccessResult -> {
                    val data = result.value
                    if (data != null) {
                        MainActivity.showFeedbackState.value = data.show
                        MainActivity.feedbackStatusState.value = data.status
                    }
                }

                is TMResult.ErrorResult<*> -> {
                    result.error.message
                }

                null -> Unit
            }
        }
    }

    fun getIsSupportDownload() {
        launchSafely {
            when (val result = repository.getDownloadSupport()) {
                is TMResult.SuccessResult -> {
                    // True only when is_support is 1; a null value gives false.
                    MainActivity.SupportDownloadState.value = result.value?.is_support == 1
                    logDebug("getIsSupportDownload ${MainActivity.SupportDownloadState.value}")
                }

                is TMResult.ErrorResult<*> -> {
                    result.error.message
                }

                null -> Unit
            }
        }
    }

    /**
     * Fetches the user's own appointments (type 1) as a single page of up to 200. The flow is
     * replaced only when the list is non-empty.
     */
    fun getMineBookGameList() {
        launchSafely {
            val ceshi = AppointmentGameReq(
                page_num = 1,
                page_size = 200,
                type = 1,
            )
            val result = repository.getAppointmentServers(ceshi)
            logDebug("getMyAppointmentList : $result")
            when (result) {
                is TMResult.SuccessResult -> {
                    if (!result.value.isNullOrEmpty()) {
                        appointmentFlow.value = result.value
                    }
                }

                is TMResult.ErrorResult<*> -> {
                    result.error.message
                }

                null -> Unit
            }
        }
    }

    /**
     * The job only registers the listener and then finishes. The listener stays registered with
     * TelephonyManager after that, so updates keep reaching callback.
     */
    private fun getMobileNetworkSignal(context: Context, callback: (String) -> Unit) {
        networkSignalJob = launchSafely {
            if (telephonyManager == null) {
                telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephonyManager?.listen(
                    MobileSignalListener(callback),
                    PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                )
            }
        }
    }

    /**
     * Passes the signal level, which Android reports as 0 to 4, to the callback as a string. A
     * null strength is ignored.
     */
    private class MobileSignalListener(private val callback: (String) -> Unit) : PhoneStateListener() {
        override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
            super.onSignalStrengthsChanged(signalStrength)
            signalStrength?.let { callback(it.level.toString()) }
        }
    }

    /**
     * Replaces unReadFlow with the response value, including null.
     */
    fun getUnRead() {
        launchSafely {
            when (val result = repository.getUnreadCount()) {
                is TMResult.SuccessResult -> {
                    unReadFlow.value = result.value
                }

                is TMResult.ErrorResult<*> -> {
                    result.error.message
                }

                null -> Unit
            }
        }
    }

    /**
     * Never ends while collected. Each cycle waits 1 s, fetches user info if logged in, then waits
     * 60 s, so polls come about every 61 s. While logged out the loop keeps running without
     * requests. Exceptions around the fetch are caught so the loop continues.
     */
    private fun heartBeat(): Flow<TMResult<LoginResultData.UserInfo>> = flow {
        while (true) {
            delay(1000)
            if (AppSettings.isLogin()) {
                try {
                    emit(repository.getUserInfo())
                } catch (e: Exception) {
                }
            }
            delay(60 * 1000)
        }
    }

    /**
     * A single shared collector. A successful result writes the user info to userInfoState, and an
     * error result changes nothing.
     */
    object HeartBeatCollector : FlowCollector<TMResult<LoginResultData.UserInfo>> {
        override suspend fun emit(value: TMResult<LoginResultData.UserInfo>) {
            when (value) {
                is TMResult.SuccessResult<LoginResultData.UserInfo> -> {
                    val it = value.value
                    userInfoState.value = it
                }

                is TMResult.ErrorResult -> {}
            }
        }
    }

    /**
     * Overwrites heartBeatJob without checking it. checkAndLoadLocalPackage calls this only when
     * no active job exists, while calling it directly while one runs starts a second loop.
     */
    fun initHeartBeatJob() {
        heartBeatJob = launchSafely {
            heartBeat().collect(HeartBeatCollector)
        }
    }

    /**
     * Requests a token refresh and only logs the response value here.
     */
    fun refreshToken() {
        launchSafely {
            when (val result = repository.refreshToken()) {
                is TMResult.SuccessResult -> {
                    logDebug(" refreshToken ::: ${result.value}")
                }

                is TMResult.ErrorResult<*> -> {
                    result.error.message
                }

                null -> Unit
            }
        }
    }

    /**
     * Applies the start config to shared state and AppSettings. startGameImmediately is written
     * only on first open, while the other settings are overwritten on every successful call.
     */
    fun getConfig() {
        launchSafely {
            val result = repository.getAppStartConfig()
            logDebug("getAppConfig result：$result")
            when (result) {
                is TMResult.SuccessResult -> {
                    result.value?.let {
                        // The anonymous TypeToken keeps the generic type
                        // List<AppStartConfig.Package>, so Gson builds Package objects instead of
                        // maps.
                        val type = object : TypeToken<List<AppStartConfig.Package>>() {}.type
                        packageList = Gson().fromJson<List<AppStartConfig.Package>>(it.packageList, type)
                        MainActivity.uploadIp = it.uploadIp
                        if (AppSettings.isFirstOpen()) {
                            AppSettings.setStartGameImmediately(it.startGameImmediately)
                        }
                        logDebug("it : $it")
                        logDebug("plusPackageList : $packageList")
                        logDebug("it.isForeignRealName : ${it.isForeignRealName}")
                        logDebug("it.payWay : ${it.payWay}")
                        AppSettings.setIsNeedRealName(it.isNeedRealName)
                        AppSettings.setPayWay(it.payWay)
                        AppSettings.setIsNationalRealName(it.isNationalRealName)
                        AppSettings.setRealNameShowDay(it.realNameShowDay)
                        AppSettings.setIsForeignRealName(it.isForeignRealName)
                        AppSettings.setSpeedNumRealName(it.speedNumRealName)
                        sendFreeTime.value = it.sendFreeTIme
                        showShareState.value = it.showShare
                    }
                }

                is TMResult.ErrorResult<*> -> {
                    result.error.message
                }

                null -> Unit
            }
        }
    }
}
