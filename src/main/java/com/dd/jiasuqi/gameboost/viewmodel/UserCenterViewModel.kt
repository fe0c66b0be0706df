/*
 * Loads user-center data from UserRepository, such as FAQ entries, ad slots, QQ info, notices,
 * activity lists, share info and code redemption, and publishes the results to Compose state,
 * StateFlows, shared globals or caller callbacks. Each public method starts its own coroutine
 * through the base class's launch, and only touches state when runCheckSuccess or checkResultCS
 * accepts the response. readSysMsg and addLottery chain into other methods of this class once
 * their request succeeds.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf

import com.dd.jiasuqi.gameboost.ad.*
import com.dd.jiasuqi.gameboost.base.BaseGameViewModel
import com.dd.jiasuqi.gameboost.mode.CodeExchangeReqData
import com.dd.jiasuqi.gameboost.mode.CommonProblemData
import com.dd.jiasuqi.gameboost.mode.GetActivityData
import com.dd.jiasuqi.gameboost.mode.PubgMyGiftListData
import com.dd.jiasuqi.gameboost.mode.QAListRespData
import com.dd.jiasuqi.gameboost.mode.QQInfo
import com.dd.jiasuqi.gameboost.mode.SysMessageData
import com.dd.jiasuqi.gameboost.ui.shareInfo
import com.dd.jiasuqi.gameboost.user.UserRepository
import com.dd.jiasuqi.gameboost.util.checkResultCS
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.runCheckSuccess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

@Stable
class UserCenterViewModel : BaseGameViewModel() {

    /**
     * Created on first use, so a view model that never loads data never builds a repository.
     */
    val userRepository: UserRepository by lazy { UserRepository() }
    /**
     * Compose snapshot list: commonProblem clears it and refills it in place, so observers keep
     * the same instance.
     */
    var aqList = mutableStateListOf<CommonProblemData.Problem>()
    var qqInfo = mutableStateOf<QQInfo?>(null)

    /**
     * Replaced as a whole by getSysNotice; readSysMsg also flips isRead on its existing entries.
     */
    val sysMsgList = MutableStateFlow<List<SysMessageData.Msg>>(emptyList())

    val activityCenterData = MutableStateFlow<List<GetActivityData.Data>>(emptyList())

    val myGiftsList = MutableStateFlow<List<PubgMyGiftListData.PubgGift>>(emptyList())

    fun commonProblem(id: Int) {
        // Cleared before the request starts, so the old entries vanish at once and the list stays
        // empty if the call fails or returns no list.
        aqList.clear()
        launch {
            val res = userRepository.commonProblem(id)
            // Only this method switches to the main thread before changing its state list.
            withContext(Dispatchers.Main) {
                res?.runCheckSuccess {
                    logD("commonProblem:$data")
                    data?.list?.let { aqList.addAll(it) }
                }
            }
        }
    }

    fun getAd() {
        launch {
            val res = userRepository.getAdId()
            res?.runCheckSuccess {
                logD("ad list : $data")
                data?.forEach {
                    // Slots 1 to 11 map to the shared adData globals; any other ad_name fills no
                    // slot, but its first source is still marked. For example, an item with
                    // ad_name 3 and sources [a, b] becomes adData3, and a is marked.
                    when (it.ad_name) {
                        1 -> adData1 = it
                        2 -> adData2 = it
                        3 -> adData3 = it
                        4 -> adData4 = it
                        5 -> adData5 = it
                        6 -> adData6 = it
                        7 -> adData7 = it
                        8 -> adData8 = it
                        9 -> adData9 = it
                        10 -> adData10 = it
                        11 -> adData11 = it
                    }
                    // The first source of every ad slot starts out selected
                    it.source?.firstOrNull()?.isChoose  =true

                }
                logD("getADId : $data")
            }
        }
    }

    fun getHelperCenterQAList(onGetData: (List<QAListRespData.ListData>) -> Unit) {
        launch {
            val res = userRepository.getHelperCenterQAList()
            res?.runCheckSuccess {
                // The callback runs only when the response succeeds and carries a list; otherwise
                // the caller hears nothing.
                data?.list?.apply { onGetData(this) }
                logD("FAQList  :$data")
            }
        }
    }

    fun getQQInfo() {
        launch {
            val res = userRepository.getQQInfo()
            res?.runCheckSuccess {
                logD("qqInfo $data")
                qqInfo.value = data
            }
        }
    }


    /**
     * Type 0 is the default; a missing list keeps the previous value in the flow.
     */
    fun getSysNotice(type:Int =0) {
        launch {
            val res = userRepository.getTMNotice(type)
            res?.runCheckSuccess {
                data?.list?.let {
                    sysMsgList.value = it
                }
            }
        }
    }
    fun getActivityCenterData_2() {
        launch {
            val res = userRepository.getActivityCenterData()
            res?.runCheckSuccess {
                logD("getActivityCenterData : $data")
                data?.list?.let {
                    activityCenterData.value = it
                }
            }
        }
    }

    fun readSysMsg(id: Int,type:Int=0) {
        launch {
            val res = userRepository.readMsg(type,id)
            res?.runCheckSuccess {
                // An id of -1 reloads a whole list: type 0 reloads the notices, and any other type
                // reloads the activity center. Other ids only mark the matching notices in
                // sysMsgList as read.
                if (id == -1){
                    if (type == 0){
                        getSysNotice()
                    }else{
                        getActivityCenterData_2()
                    }
                }else {
                    sysMsgList.value.forEach {
                        if (it.id != null && it.id == id) {
                            it.isRead = 1
                        }
                    }
                }
            }
        }
    }

    fun getShareInfo() {
        // shareInfo is shared state, so once any screen has a value, no more requests are made.
        if (shareInfo.value!=null)
            return
        launch {
            val res = userRepository.getShareInfo()
            res?.runCheckSuccess {
                logD("shareInfo  : $data")
                shareInfo.value = data
            }
        }
    }

    fun codeExchange(
        code: MutableState<String>,
        err: MutableState<String>,
        showSuccessDialog: MutableState<Boolean>,
        successStr: MutableState<String>
    ) {
        launch {
            val res = userRepository.codeExchange(CodeExchangeReqData(code.value))
            // The first lambda handles failure and the second handles success; both switch to the
            // main thread because they write Compose state.
            res?.checkResultCS({
                withContext(Dispatchers.Main) {
                    // A null message clears the error text instead of leaving an older one.
                    err.value = it ?: ""
                }
            }, {
                withContext(Dispatchers.Main) {
                    // On success, the heartbeat is refreshed, the input is cleared, the success
                    // text is set, and the dialog is shown.
                    refreshHeartBeat()
                    code.value = ""
                    successStr.value = it?.info ?: ""
                    showSuccessDialog.value = true
                }
            })
        }
    }

    fun userPubgGift(){
        launch {

        }
    }

    fun addLottery(type:Int){
        launch {
            val res = userRepository.addLottery(type)
            // getLotteryCount is called only after the add succeeds.
            res?.runCheckSuccess {
                getLotteryCount()

            }
        }

    }

    fun choujiang(giftIndex :(Int) -> Unit){
        launch {

        }
    }

    fun getLotteryCount(){
        launch {

        }
    }

}
