/*
 * Holds the state behind the main screen and loads its data from UserRepository: the splash type,
 * a pager, paged game lists, a dialog flag and button text. State that must outlive one instance
 * sits in the companion object, such as banner lists, the chosen server game, login and VIP
 * display values. checkUpdate sets the shared update data and may raise the update dialog flag.
 * getBanner fills the banner lists and the main ad in one pass. getCnGameList appends one page per
 * call to the Chinese game list, and cnListPage advances only when a page returned items, so calls
 * must run one after another to avoid fetching the same page twice.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.dd.jiasuqi.gameboost.base.AkResult
import com.dd.jiasuqi.gameboost.base.BaseGameViewModel
import com.dd.jiasuqi.gameboost.mode.ActivityGetData
import com.dd.jiasuqi.gameboost.mode.AppStartConfig
import com.dd.jiasuqi.gameboost.mode.GameColumRespData
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.ui.mainAdData
import com.dd.jiasuqi.gameboost.ui.showMainAdDialog
import com.dd.jiasuqi.gameboost.ui.showUpdateDialog
import com.dd.jiasuqi.gameboost.ui.updateData
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.gameAccListDao
import com.dd.jiasuqi.gameboost.util.getHideStr
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.version
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@Stable
class AkMainViewModel : BaseGameViewModel() {
    var job: Job? = null

    val userRepository: UserRepository by lazy { UserRepository() }

    var splashViewType = MutableStateFlow(SplashViewData.Default)
    /**
     * The pager starts on page index 1, the second page, not the first.
     */
    val pagerState = PagerState(1)
    val gameColumList = MutableStateFlow<List<GameColumRespData>>(emptyList())
    val cnGameListData = MutableStateFlow<List<GameColumRespData>>(emptyList())
    val foreignGameListData = MutableStateFlow<List<GameColumRespData>>(emptyList())
    /**
     * These counters hold the next page number to request, starting at 1; of the two, only
     * cnListPage is advanced in this class.
     */
    var cnListPage = 1
    var foreignListPage = 1

    val moreGameList = mutableStateListOf<GameColumRespData>()
    var moreListPage = 1
    val gameDetailStateData = MutableStateFlow<Any?>(null)
    val showAutoStopDialog = mutableStateOf(false)
    val closeBtnText = mutableStateOf("")
    /**
     * Companion members are shared by every instance and keep their values for the life of the
     * process, so they survive the view model being recreated.
     */
    companion object{
        var page1AdHasShow = false
        var page2AdHasShow = false
        val homeBannerList = MutableStateFlow<List<ActivityGetData.Data>>(emptyList())
        val accListBannerList = MutableStateFlow<List<ActivityGetData.Data>>(emptyList())
        val chargeBannerList = MutableStateFlow<List<ActivityGetData.Data>>(emptyList())
        // This is read once, when the companion is first used; it stays null if gameAccListDao()
        // returns null.
        var accGameStateList: Flow<List<ServerData>>? = gameAccListDao()?.getAllFlow()
        var chooseServerGameId = mutableStateOf(0)
        var chooseServerGameData = mutableStateOf<ServerData?>(null)
        val isVipTimeStart = mutableStateOf(false)
        val vipExpireTime = mutableStateOf("")
        // A nickname of exactly 11 characters is passed through getHideStr before display; any
        // other length is shown unchanged. The value is computed once and does not follow later
        // changes to UserInfo.
        val userName = mutableStateOf(if(UserInfo.userNick.length == 11) UserInfo.userNick.getHideStr() else UserInfo.userNick)
        val isLogin = mutableStateOf(UserInfo.isLogin())
        val unReadData = MutableStateFlow<Any?>(null)
        var plusPackageList = null as List<AppStartConfig.Package>?
        val autoBtnState = mutableStateOf("")
    }


    suspend fun checkUpdate() = withIO {
        userRepository.updateV2()?.let {
            when (it) {
                is AkResult.Success -> {
                    it.data.toString()
                    updateData = it.data
                    // The dialog is raised only when both conditions hold. For example, build_num
                    // 105 against version 104 with need_update 20 shows it, but the same build
                    // with any other need_update does not.
                    if (updateData?.build_num!! > version&&
                        updateData?.need_update == 20) {
                        showUpdateDialog.value = true
                    }
                    " checkUpdate() ${it.data}".logD()
                }

                is AkResult.Error -> {
                    it.exception.message?.apply {  }
                }
            }
        }
    }

    suspend fun getAllSupportGames(){
        withIO {
            // The local game update runs to completion before initDownLoadStatus is launched.
            updateLocalGames(-1)
            launch(initDownLoadStatus())
        }
    }
    suspend fun getBanner() = withIO {

        // Each banner slot sits in its own try block, so an exception from one request does not
        // skip the slots that follow. A slot's list is replaced only when the response carries a
        // non-null list; otherwise the previous banners stay.
        try {
            userRepository.activityGet(7)?.let{
                when(it){
                    is AkResult.Success ->{
                        it.data?.list?.let { list -> accListBannerList.value = list }
                        "banner 7: ${it.data}".logD()
                    }

                    is AkResult.Error ->{
                        it.exception.message?.apply {  }
                    }
                }
            }
        }catch (_: Exception){}
        try {
            userRepository.activityGet(4)?.let{
                when(it){
                    is AkResult.Success ->{
                        it.data?.list?.let { list -> homeBannerList.value = list }
                        "banner 4: ${it.data}".logD()
                    }

                    is AkResult.Error ->{
                        it.exception.message?.apply {  }
                    }
                }
            }
        }catch (_: Exception){}

        try {
            userRepository.activityGet(5)?.let{
                when(it){
                    is AkResult.Success ->{
                        it.data?.list?.let { list -> chargeBannerList.value = list }
                        "banner 5: ${it.data}".logD()
                    }

                    is AkResult.Error ->{
                        it.exception.message?.apply {  }
                    }
                }
            }
        }catch (_: Exception){}
        try {
            userRepository.activityGet(3)?.let{
                when(it){
                    is AkResult.Success ->{
                        it.data?.list?.let {list->
                            if(list.isNotEmpty()){
                                // Only the first entry becomes the main ad. It is stored even for
                                // logged-out users, but the dialog flag is raised only when the
                                // user is logged in.
                                mainAdData = it.data?.list?.get(0)
                                if(UserInfo.isLogin() && mainAdData != null){
                                    showMainAdDialog.value = true
                                }
                            }
                        }
                        " banner  3: ${it.data}".logD()
                    }

                    is AkResult.Error ->{
                        it.exception.message?.apply {  }
                    }
                }
            }
        }catch (_: Exception){}



    }

    suspend fun getCnGameList() = withIO {
        userRepository.getCnForGameList(1, cnListPage)?.let {
            when (it) {
                is AkResult.Success -> {
                    it.data?.let { list ->
                        if (list.isNotEmpty()) {
                            // A new list holding the old items followed by the new page is
                            // assigned, so the StateFlow receives a new value rather than an
                            // in-place change it would not emit.
                            ArrayList<GameColumRespData>().apply {
                                addAll(cnGameListData.value!!)
                                addAll(list)
                                cnGameListData.value = this
                            }
                            // For example, a first call returning 20 items leaves 20 items in the
                            // list and cnListPage at 2. An empty or failed page leaves cnListPage
                            // unchanged, so the next call asks for the same page again.
                            cnListPage++
                        }
                    }
                }

                is AkResult.Error -> {
                    it.exception.message?.apply {}
                }

            }
        }

    }




}
