/*
 * Loads the main screen's data. Each public method starts a coroutine through launch and calls one
 * UserRepository endpoint. On TMResult.Success it writes the result into Compose state, a
 * MutableStateFlow, UserInfo or a global defined elsewhere; on TMResult.Error the message is read
 * and then dropped. The companion holds values that every instance shares, such as banners, the
 * booked list, login and VIP flags, and the chosen server game, so a write from one screen is seen
 * by all. Paged lists keep their own page counters, which advance only after a non-empty page.
 * Startup runs through getOpenAd, which loads the IP/domain list and ad slots before it either
 * shows the splash ad or moves on, while startHeartBeat keeps one polling job alive.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import android.widget.FrameLayout
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.ad.AdShowManager
import com.dd.jiasuqi.gameboost.ad.adData1
import com.dd.jiasuqi.gameboost.ad.adData2
import com.dd.jiasuqi.gameboost.ad.adData3
import com.dd.jiasuqi.gameboost.ad.adData4
import com.dd.jiasuqi.gameboost.ad.adData5
import com.dd.jiasuqi.gameboost.ad.adData6
import com.dd.jiasuqi.gameboost.ad.adData7
import com.dd.jiasuqi.gameboost.ad.adData8
import com.dd.jiasuqi.gameboost.ad.adData9
import com.dd.jiasuqi.gameboost.ad.adData10
import com.dd.jiasuqi.gameboost.ad.adData11
import com.dd.jiasuqi.gameboost.ad.gmInitSuccess
import com.dd.jiasuqi.gameboost.base.BaseGameViewModel
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.mode.AppStartConfig
import com.dd.jiasuqi.gameboost.mode.AppointmentGameReq
import com.dd.jiasuqi.gameboost.mode.GameColumRespData
import com.dd.jiasuqi.gameboost.mode.GameDetailResp
import com.dd.jiasuqi.gameboost.mode.GetActivityData
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.mode.TMConfig
import com.dd.jiasuqi.gameboost.mode.ToolDataResultV2
import com.dd.jiasuqi.gameboost.mode.UnReadRespData
import com.dd.jiasuqi.gameboost.ui.showUpdateDialog
import com.dd.jiasuqi.gameboost.ui.setUpdateData
import com.dd.jiasuqi.gameboost.ui.showGonggao
import com.dd.jiasuqi.gameboost.ui.setMainAdData
import com.dd.jiasuqi.gameboost.ui.showMainAdDialog
import com.dd.jiasuqi.gameboost.ui.gameDetailStateData
import com.dd.jiasuqi.gameboost.ui.shareInfo
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.AESdecrypt
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.gameAccListDao
import com.dd.jiasuqi.gameboost.util.getHideStr
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.version
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

/**
 * Instance fields hold per-screen lists, counters and jobs. Companion fields are static, so they
 * outlive any one instance and are shared by every screen that reads them.
 */
@Stable
class TMMainViewModel : BaseGameViewModel() {

    companion object {
        /**
         * Game ids copied from the appConfig payload in getConfig. The list stays empty until that
         * call succeeds, and each successful call replaces it.
         */
        var realNameGameId: List<Int> = emptyList()
        /**
         * Written only by getBookGameList, which swaps in the whole new list instead of appending
         * to it.
         */
        val bookGameListData = MutableStateFlow<List<ServerData>>(emptyList())
        val localBookedGames = mutableSetOf<Int>()
        /**
         * Banners for activity slot 4, filled by getBanner. If the slot's list comes back null,
         * the previous banners stay in place.
         */
        val homeBannerList = MutableStateFlow<List<GetActivityData.Data>>(emptyList())
        /**
         * Banners for activity slot 7, filled by getBanner under the same null rule as the home
         * banners.
         */
        val accListBannerList = MutableStateFlow<List<GetActivityData.Data>>(emptyList())
        /**
         * Banners for activity slot 5, filled by getBanner under the same null rule.
         */
        val chargeBannerList = MutableStateFlow<List<GetActivityData.Data>>(emptyList())
        /**
         * This is null when gameAccListDao() returns null, so collectors must handle a missing
         * flow.
         */
        var accGameStateList: Flow<List<ServerData>>? = gameAccListDao()?.getAllFlow()
        var chooseServerGameId = mutableStateOf(0)
        var chooseServerGameData = mutableStateOf<ServerData?>(null)
        val isVipTimeStart = mutableStateOf(false)
        val vipExpireTime = mutableStateOf("")
        /**
         * A nickname of exactly 11 characters is masked through getHideStr. This value is computed
         * once, when the companion is first used.
         */
        val userName = mutableStateOf(
            if (UserInfo.userNick.length == 11)
                getHideStr(UserInfo.userNick)
            else
                UserInfo.userNick
        )
        /**
         * Read from UserInfo.isLogin once, when the companion loads. It doesn't follow later
         * changes to UserInfo by itself.
         */
        val isLogin = mutableStateOf(UserInfo.isLogin)
        /**
         * Set by getUnRead. It is null until the first successful call, so readers must handle
         * null.
         */
        val unReadData = MutableStateFlow<UnReadRespData?>(null)
        val autoBtnState = mutableStateOf("")
        var page1AdHasShow = false
        var page2AdHasShow = false
        /**
         * This is the page sent to getAppointmentList. getBookGameList reads it but never changes
         * it, so it stays at 1 unless a caller sets it.
         */
        var bookListPage = 1 //订阅游戏 列表 默认第一页
        /**
         * Set from appConfig's packageList in getConfig. It stays null until a config with that
         * key has been parsed.
         */
        var plusPackageList: List<AppStartConfig.Package>? = null
    }

    /**
     * Created on first access and reused by every request in this view model. getOpenAd is the
     * exception: it builds a separate UserRepository for its IP/domain call.
     */
    val userRepository: UserRepository by lazy { UserRepository() }


    var splashViewType = MutableStateFlow<SplashViewData>(SplashViewData.Default)


    /**
     * Wraps setHomePageBlock in a coroutine, so the caller returns at once and the page switch
     * runs asynchronously.
     */
    fun setHomePage(pos: Int) {
        launch {
            setHomePageBlock(pos)
        }
    }

    /**
     * Each successful getGameColum replaces this list whole. A null data payload leaves the
     * previous columns in place.
     */
    val gameColumList = MutableStateFlow<List<GameColumRespData>>(emptyList())
    fun getGameColum() {
        launch {
            userRepository?.getGameColum()?.also {
                if (it is TMResult.Success) {
                    it.data?.let { gl ->
                        gameColumList.value = gl
                    }
                    logD("result : $it")
                } else if (it is TMResult.Error) {
                    val error = it.exception.message
                }
            }
        }
    }

    /**
     * The next CN page to request. It starts at 1, and only getCnGameList advances it.
     */
    var cnListPage = 1
    val cnGameListData = MutableStateFlow<List<ServerData>>(emptyList())
    fun getCnGameList() {
        launch {
            userRepository?.getCnForGameList(1, cnListPage)?.also {
                // Pages are appended to the existing list, and the page counter only advances
                // after a non-empty page. An empty or failed response leaves the counter
                // unchanged, so the same page is requested again next time.
                if (it is TMResult.Success) {
                    it.data?.let { data ->
                        if (data.isNullOrEmpty()) {

                        } else {
                            val list = mutableListOf<ServerData>()
                            // A new list is built instead of changing the old one, so the flow
                            // receives a different, unequal value and emits it. For example, 20
                            // stored games plus a 20-game page gives a 40-game list, and
                            // cnListPage goes from 1 to 2.
                            list.addAll(cnGameListData.value!!)
                            list.addAll(data)
                            cnGameListData.value = list
                            cnListPage++
                        }
                    }
                } else if (it is TMResult.Error) {
                    val error = it.exception.message
                }
            }

        }
    }


    /**
     * The next foreign-list page to request. It starts at 1 and advances only in
     * getForeignGameList.
     */
    var foreignListPage = 1
    val foreignGameListData = MutableStateFlow<List<ServerData>>(emptyList())

    fun getForeignGameList() {
        launch {
            // Same paging rule as the CN list, with type 2 in place of type 1.
            userRepository?.getCnForGameList(2, foreignListPage)?.also {
                if (it is TMResult.Success) {
                    it.data?.let { data ->
                        if (data.isNullOrEmpty()) {

                        } else {
                            val list = mutableListOf<ServerData>()
                            // The old and new pages are merged into a fresh list, as in
                            // getCnGameList, so collectors get the combined list.
                            list.addAll(foreignGameListData.value!!)
                            list.addAll(data)
                            foreignGameListData.value = list
                            foreignListPage++
                        }
                    }

                } else if (it is TMResult.Error) {
                    val error = it.exception.message
                }
            }

        }
    }

    fun getShareInfo() {
        // Share info is fetched once; after a value is stored, later calls do nothing.
        if (shareInfo.value != null) {
            return
        }
        launch {
            userRepository?.getShareInfo()?.also {
                if (it is TMResult.Success) {
                    logD("shareInfo  : " + it.data)
                    shareInfo.value = it.data
                } else if (it is TMResult.Error) {
                    val error = it.exception.message
                }
            }
        }
    }

    fun getBookGameList() {
        launch {
            // The same page is requested on every call, because the paging counter doesn't advance
            // here.
            userRepository?.getAppointmentList(AppointmentGameReq(page = bookListPage)).also {
                logD("getAppointmentList : $it")
                if (it is TMResult.Success) {
                    it.data?.let { data ->
                        if (data.isNullOrEmpty()) {

                        } else {
                            // Unlike the other lists, a non-empty result replaces the booked list
                            // instead of being appended. An empty result keeps the old list.
                            bookGameListData.value = data
                        }
                    }

                } else if (it is TMResult.Error) {
                    val error = it.exception.message
                }
            }
        }
    }

    /**
     * Only the success payload is logged. Nothing in this method stores it.
     */
    fun refreshToken() {
        launch {
            userRepository?.refreshToken()?.also {
                if (it is TMResult.Success) {
                    logD(" refreshToken ::: " + it.data)
                } else if (it is TMResult.Error) {
                    val error = it.exception.message
                }
            }
        }


    }

    /**
     * A snapshot state list, so composables that read it recompose whenever columns are added or
     * the list is cleared.
     */
    val moreGameList = mutableStateListOf<GameColumRespData>()
    /**
     * One counter is shared by every column id. When switching columns, callers reset it to 1;
     * otherwise the new id starts from a later page and its results are appended to the old
     * column's.
     */
    var moreListPage = 1
    fun getGameListByColumID(id: Int) {
        // The list is cleared only when requesting page 1. Later pages append just the first
        // column of each response, and the counter advances only when that column has games.
        if (moreListPage == 1) {
            // The clear runs on the calling thread, before the coroutine starts. The UI therefore
            // empties before page 1 arrives.
            moreGameList.clear()
        }

        launch {
            userRepository?.getGameListByColumID(id, page = moreListPage)?.also {
                if (it is TMResult.Success) {
                    it.data?.let { data ->
                        if (data.isNullOrEmpty() || data[0].games.isNullOrEmpty()) {

                        } else {
                            // Only the first column of a response is appended. For example, a
                            // response with two columns adds data[0] and drops data[1].
                            moreGameList.add(data[0])
                            moreListPage++
                        }
                    }

                } else if (it is TMResult.Error) {
                    val error = it.exception.message
                }
            }
        }
    }


    fun getGameDetail(id: Int) {
        launch {
            // These locals are written inside the two async blocks and read only after both awaits
            // have returned.
            var tools: List<ToolDataResultV2>? = null
            var gameDetailData: GameDetailResp? = null

            // Tools and details are requested at the same time on viewModelScope. Both are awaited
            // before any state is published, so the page never gets details without the tool
            // filtering applied.
            val tasks = listOf(
                viewModelScope.async {
                    userRepository?.getGameDetailTools(id)?.also { res ->
                        when (res) {
                            is TMResult.Success -> {
                                tools = res.data
                            }

                            else -> logD("getGameDetailTools : $res")
                        }
                    }
                },
                viewModelScope.async {
                    userRepository?.getGameDetailInfo(id)?.also {
                        when (it) {
                            is TMResult.Success -> {
                                gameDetailData = it.data
                            }

                            else -> {
                                logD("getGameDetailInfo : $it")
                            }
                        }
                    }
                }
            )
            // Each deferred is awaited in turn. Because both requests were already running, the
            // total wait is roughly the longer of the two, not their sum.
            tasks.forEach { it.await() }
            // The state is reset to null first, so observers see a cleared value before the new
            // detail arrives. It stays null when the detail request fails.
            gameDetailStateData.value = null
            tools?.let {
                if (it.isNotEmpty()) {
                    if (!it.first().list.isNullOrEmpty()) {
                        // The filtered tool list replaces toolData only when a detail came back
                        // and the first tool group has entries. Otherwise toolData stays as the
                        // server sent it.
                        gameDetailData?.let {
                            // drop tool types 3, 5 and 8 from the detail page
                            val list =
                                tools?.first()?.list?.filter {
                                    it.tool_type != 3 && it.tool_type != 5 && it.tool_type != 8
                                }
                            // For example, if the first group holds tool types 1, 3, 5, 8 and 9,
                            // toolData keeps only the 1 and 9 entries. Only tools.first() is used;
                            // any later groups are ignored.
                            gameDetailData?.toolData = list
                        }
                    }
                }
            }
            // The event is sent even when the detail request failed. In that case gameName and
            // gametype are sent as the string "null", because a null value is interpolated into
            // the template.
            addSensorsEventV2(
                "APPgame_Detail",
                mapOf(
                    "gameID" to "$id",
                    "gameName" to "${gameDetailData?.game_info?.game_name}",
                    "gametype" to "${gameDetailData?.game_info?.game_type}"
                )
            )
            gameDetailStateData.value = gameDetailData

        }
    }


    /**
     * This is a cold flow, so each collector gets its own loop. Each cycle waits 1 s, polls when
     * logged in, then waits 60 s, so polls are about 61 s apart. A failed poll is dropped and the
     * loop keeps going.
     */
    fun heartBeat() = flow {
        while (true) {
            kotlinx.coroutines.delay(1000 * 1)
            if (UserInfo.isLogin) {
                try {
                    val heartBeat = userRepository.getHeartBeat()
                    // Each heartbeat result is passed to heartBeatCollector, which
                    // initHeartBeatJob attaches.
                    emit(heartBeat)
                } catch (_: Exception) {
                }
            }

            kotlinx.coroutines.delay(1000 * 60)
        }
    }


    /**
     * Holds the running heartbeat collector. startHeartBeat checks it before starting another.
     */
    var job: Job? = null
    /**
     * A new heartbeat job starts only when none exists or the last one is no longer active, which
     * keeps duplicate pollers from running.
     */
    fun startHeartBeat() {
        if (job == null) {
            initHeartBeatJob()
        } else {
            if (!job!!.isActive) {
                initHeartBeatJob()
            }
        }
    }

    /**
     * Replaces job without cancelling the previous one. This is why startHeartBeat calls it only
     * when job is null or no longer active.
     */
    fun initHeartBeatJob() {
        job = launch {
            // collect suspends for as long as the job lives, because heartBeat loops forever and
            // never completes on its own.
            heartBeat().collect(heartBeatCollector)
        }
    }

    /**
     * Wraps initDownLoadStatusBlock in its own coroutine, so callers, including
     * getAllSupportGames, don't wait for it to finish.
     */
    fun initDownLoadStatus() {
        launch {
            initDownLoadStatusBlock()
        }
    }


    fun checkUpdate() {
        launch {
            userRepository?.updateV2()?.also {
                if (it is TMResult.Success) {
                    logD("${it.data}")
                    val data = it.data
                    // The update data is stored before the version check, so it is saved even when
                    // no dialog appears.
                    setUpdateData(data)
                    // build_num is force-unwrapped, so a null payload throws here. The dialog only
                    // appears when the server build is newer than the local version and
                    // need_update is 20.
                    if (data?.build_num!! > version && data.need_update == 20) {
                        showUpdateDialog.value = true
                        // Both branches send APP_Update_initial with status 1. The result field is
                        // 1 when the dialog opens and 0 otherwise. For example, local version 100
                        // with build_num 105 and need_update 20 gives 1; the same build with
                        // need_update 10 gives 0.
                        addSensorsEventV2(
                            "APP_Update_initial",
                            mapOf(
                                "status" to "1",
                                "result" to "1",
                                "localversion" to version.toString(),
                                "svrversion" to data.build_num.toString(),
                            )
                        )
                    } else {
                        addSensorsEventV2(
                            "APP_Update_initial",
                            mapOf(
                                "status" to "1",
                                "result" to "0",
                                "localversion" to version.toString(),
                                "svrversion" to "${data.build_num}",
                            )
                        )
                    }
                    logD(" checkUpdate() " + it.data)
                } else if (it is TMResult.Error) {
                    val error = it.exception.message
                }
            }
        }


    }

    fun getIsSupportDownload() {
        launch {
            userRepository?.isSupportDownload()?.also {
                if (it is TMResult.Success) {
                    // True only when is_support equals 1. A null payload or any other value sets
                    // false.
                    MainActivity.supportDownload.value = it.data?.is_support == 1
                    logD("getIsSupportDownload " + MainActivity.supportDownload.value)
                } else if (it is TMResult.Error) {
                    val error = it.exception.message
                }
            }
        }

    }

    fun getGonggao() {
        launch {
            userRepository?.getGonggao()?.also {
                if (it is TMResult.Success) {
                    // A missing or empty context skips the announcement.
                    if (!it.data?.context.isNullOrEmpty()) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // The display counter resets once more than 24 h (86,400,000 ms) have
                        // passed since the last reset. For example, with show_times = 2, the
                        // notice appears at most twice in each such window. A null show_times
                        // allows one showing.
                        if (currentTimeMillis - UserInfo.lastGongGaoTime > 24 * 60 * 60 * 1000) {
                            // lastGongGaoTime is reset only here. The 24-hour window therefore
                            // starts at the first fetch after the previous window ran out, not at
                            // a fixed time of day.
                            UserInfo.gonggaoShowTime = 0
                            UserInfo.lastGongGaoTime = System.currentTimeMillis()
                        }
                        if (UserInfo.gonggaoShowTime < (it.data?.show_times ?: 1)) {
                            // The counter is raised before showGonggao runs, so each showing uses
                            // up one of the window's allowed showings.
                            UserInfo.gonggaoShowTime++
                            showGonggao("${it.data?.context}")
                        }

                    }
                } else if (it is TMResult.Error) {
                    val error = it.exception.message
                }
            }
        }
    }

    fun getConfig() {
        launch {
            // Only appConfig is requested. The loop below also matches on that key, so any other
            // entries in the response are ignored.
            userRepository?.getAppStartConfig(TMConfig(configNames = listOf("appConfig")))
                .also {
                    logD("getAppConfig result：$it")

                    if (it is TMResult.Success) {
                        it.data?.let { data ->
                            for (config in data) {
                                if (config.key == "appConfig") {
                                    (config.payload as AppStartConfig?)?.let {
                                        plusPackageList = it.packageList
                                        // startGameImmediately is taken from the config only on
                                        // first open, so later config changes never overwrite the
                                        // user's stored value.
                                        if (UserInfo.isFirstOpen) {
                                            UserInfo.startGameImmediately =
                                                it.startGameImmediately
                                        }
                                        logD("it : $it")
                                        logD("it.isForeignRealName : ${it.isForeignRealName}")
                                        // Unlike startGameImmediately, these real-name settings
                                        // are overwritten on every successful config load.
                                        UserInfo.userRealNameAuth = it.isNeedRealName
                                        UserInfo.nationalRealName = it.isNationalRealName
                                        UserInfo.realNameShowDay = it.realNameShowDay
                                        UserInfo.foreignRealName = it.isForeignRealName
                                        UserInfo.speedNumRealName = it.speedNumRealName
                                        realNameGameId = it.gameIDRealName
                                    }

                                }
                            }

                        }
                    } else if (it is TMResult.Error) {
                        val error = it.exception.message
                    }
                }
        }
    }

    fun getUnRead() {
        launch {
            userRepository?.getUnRead()?.also {
                if (it is TMResult.Success) {
                    // A successful response with null data sets the state back to null.
                    unReadData.value = it.data

                } else if (it is TMResult.Error) {
                    val error = it.exception.message
                }
            }
        }

    }

    //获取所有支持的游戏
    //获取下载游戏的下载状态
    fun getAllSupportGames() {
        // updateLocalGames is called first and initDownLoadStatus second. initDownLoadStatus
        // starts its own coroutine, so this block ends without waiting for the download-status
        // work.
        launch {
            updateLocalGames()
            initDownLoadStatus()
        }
    }

    /**
     * Passes the layout and callback straight to showGmAdSplashBlock inside a new coroutine. The
     * layout may be null.
     */
    fun showGmAdSplash(layout: FrameLayout?, enter: () -> Unit) {
        launch {
            showGmAdSplashBlock(layout, enter)
        }
    }

    /**
     * Each banner slot (7, 4, 5, 3) has its own try block, so a failure in one slot doesn't stop
     * the slots after it.
     */
    fun getBanner() {
        launch {
            try {
                var banner = userRepository?.activityGet(7)

                if (banner != null) {
                    if (banner is TMResult.Success) {
                        banner.data?.let {
                            it.list?.let {
                                // A null list keeps the old banners. An empty list replaces them
                                // with an empty list.
                                accListBannerList.value = it
                            }
                        }
                        logD("banner 7: ${banner.data}")
                    } else if (banner is TMResult.Error) {
                        val error = banner.exception.message
                    }
                }
            } catch (_: Exception) {

            }


            try {
                var banner = userRepository?.activityGet(4)

                if (banner != null) {
                    if (banner is TMResult.Success) {
                        banner.data?.let {
                            it.list?.let {
                                // Same rule as slot 7: the home banners change only when the list
                                // is non-null.
                                homeBannerList.value = it
                            }
                        }
                        logD("banner 4: ${banner.data}")
                    } else if (banner is TMResult.Error) {
                        val error = banner.exception.message
                    }
                }
            } catch (_: Exception) {

            }
            try {
                var banner = userRepository?.activityGet(5)

                if (banner != null) {
                    if (banner is TMResult.Success) {
                        banner.data?.let {
                            it.list?.let {
                                // Same rule: the charge banners change only when the list is
                                // non-null.
                                chargeBannerList.value = it
                            }
                        }
                        logD("banner 5: ${banner.data}")
                    } else if (banner is TMResult.Error) {
                        val error = banner.exception.message
                    }
                }
            } catch (_: Exception) {

            }
            try {
                var banner = userRepository?.activityGet(3)//弹窗广告

                if (banner != null) {
                    if (banner is TMResult.Success) {
                        banner.data?.let {
                            it.list?.let {
                                // Only the first pop-up entry is stored, and the dialog opens only
                                // for a logged-in user.
                                if (it.isNotEmpty()) {
                                    setMainAdData(it.first())
                                    if (UserInfo.isLogin) {
                                        showMainAdDialog()
                                    }
                                }
                            }
                        }
                        logD("banner  3: ${banner.data}")
                    } else if (banner is TMResult.Error) {
                        val error = banner.exception.message
                    }
                }
            } catch (_: Exception) {

            }


        }
    }

    var adData: GetActivityData.Data? = null

    fun getOpenAd(showGmAd: () -> Unit, downTimeFinsh: () -> Unit) {
        // The handler built from downTimeFinsh is passed to launch, so a failure that isn't caught
        // here can still move the startup flow forward.
        launch(getOpenAdBlock(downTimeFinsh)) {
            try {
                // The IP/domain fetch runs synchronously through execute() inside the coroutine,
                // so the ad-id request below never starts before it finishes or fails.
                val call = UserRepository().getIpAndDomain()
                val string = call.execute().body()?.string()
                // A null body goes to handleIpAndDomainError through the run branch. An exception
                // from the call, the decrypt or the split goes there through the catch instead.
                string?.let {
                    // An empty body keeps the previously stored UserInfo.ipAndDomain, so the
                    // decrypt below falls back to the last value saved.
                    if (it.isNotEmpty()) {
                        UserInfo.ipAndDomain = it
                    }
                    logD(" UserInfo.ipAndDomain ${UserInfo.ipAndDomain}")
                    // each decrypted line holds "<second> <first>" separated by a space
                    val list = AESdecrypt(UserInfo.ipAndDomain).split("\n")
                    logD("list : $list")
                    // Pairs are stored in reverse order: a line "a b" becomes Pair(b, a). A line
                    // without a space makes split(" ")[1] throw. That jumps to the catch, and any
                    // lines processed before it stay in ipDomainList.
                    list.forEach {
                        MainActivity.ipDomainList.add(
                            Pair(
                                it.split(" ")[1],
                                it.split(" ")[0]
                            )
                        )
                    }
                    logD("ipDomainList : ${MainActivity.ipDomainList}")
                    // This flag is set only on the success path. Error paths go through
                    // handleIpAndDomainError instead.
                    MainActivity.ipDomainFinish = true
                } ?: run {
                    handleIpAndDomainError()
                }


            } catch (e: Exception) {
                logD("error : $e")
                handleIpAndDomainError()
            }


            // This step runs whether the IP/domain step succeeded or failed, because the catch
            // above swallows the exception.
            val adId = userRepository?.getAdId()

            adId?.let {
                if (it is TMResult.Success) {
                    logD("ad list : ${it.data}")
                    it.data?.let {
                        for (model in it) {
                            // ad_name decides which global slot receives the model. A later model
                            // with the same ad_name overwrites the earlier one, and values outside
                            // 1 to 11 are stored nowhere.
                            when (model.ad_name) {
                                1 -> adData1 = model

                                2 -> {
                                    adData2 = model
                                    // Slots 2 and 5 are shown or cached as soon as they arrive.
                                    // Slot 9 is only shown or cached when gmInitSuccess is already
                                    // true at this moment.
                                    AdShowManager.showOrCacheAd(adData2!!)
                                }

                                3 -> adData3 = model
                                4 -> adData4 = model
                                5 -> {
                                    adData5 = model
                                    AdShowManager.showOrCacheAd(adData5!!)
                                }

                                6 -> adData6 = model
                                7 -> adData7 = model
                                8 -> adData8 = model
                                9 -> {
                                    adData9 = model
                                    if (gmInitSuccess) AdShowManager.showOrCacheAd(adData9!!)
                                }

                                10 -> adData10 = model

                                11 -> adData11 = model

                            }
                            // The first source of every ad model is marked as chosen, whatever its
                            // ad_name; an empty source list is skipped.
                            model.source.firstOrNull()?.choose = true

                        }
                    }
                    logD("getADId : ${it.data}")

                } else if (it is TMResult.Error) {
                    val error = it.exception.message
                }
            }

            // The splash ad is shown only when slot 1 was filled, either now or earlier. Otherwise
            // the flow waits one second and then moves on to the next step.
            if (adData1 != null) showGmAd.invoke()
            else {
                // The one-second wait keeps the splash on screen briefly before the next startup
                // step, when there is no slot-1 ad to show.
                delay(1000)
                downTimeFinsh.invoke()//进行下一步
            }


        }
    }


    var adCLoseTimeScope: Job? = null


    /**
     * Runs setAdCLoseTimeBlock with 3 and this view model. The job is kept in adCLoseTimeScope, so
     * a caller can cancel the countdown before onfinish runs.
     */
    fun setAdCLoseTime(onfinish: () -> Unit) {
        adCLoseTimeScope = launch {
            setAdCLoseTimeBlock(3, this@TMMainViewModel, onfinish)
        }
        // When the job completes, this cancels the same job. That has no further effect on a job
        // that has already finished.
        adCLoseTimeScope?.invokeOnCompletion {
            adCLoseTimeScope?.cancel()

        }
    }

    /**
     * Compose state that starts false. No method in this class writes it.
     */
    val showAutoStopDialog = mutableStateOf(false)
    /**
     * Compose state that starts as an empty string. No method in this class writes it.
     */
    val closeBtnText = mutableStateOf("")


}
