/*
 * Keeps the state behind the user-center screens, which covers FAQ problems, orders, balance
 * products, QQ info, system messages, activities and PUBG gifts, and loads it through one lazily
 * created SearchApi. Each public method starts a coroutine with the inherited launch, calls one
 * service fetch, passes a non-null response to checkResult or checkResultWithHandlers, and writes
 * the payload into a Compose state, a MutableStateFlow or a caller's callback. Some calls chain:
 * readSysMsg can reload notices or activities, and addLottery reloads the gift list. Product
 * choice is shared with other screens through ProductSelection.selectedProduct, which
 * getChargeProduct seeds and both order methods read.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

import com.tm.jiasuqi.gameboost.base.BaseGameViewModel
import com.tm.jiasuqi.gameboost.mode.ChargeHistoryData
import com.tm.jiasuqi.gameboost.mode.CodeExchangeReqData
import com.tm.jiasuqi.gameboost.mode.CommonProblemData
import com.tm.jiasuqi.gameboost.mode.GetActivityData
import com.tm.jiasuqi.gameboost.mode.IssueCheckResultData
import com.tm.jiasuqi.gameboost.mode.Product
import com.tm.jiasuqi.gameboost.mode.PubgMyGiftListData
import com.tm.jiasuqi.gameboost.mode.QAListRespData
import com.tm.jiasuqi.gameboost.mode.QQInfo
import com.tm.jiasuqi.gameboost.mode.SysMessageData
import com.tm.jiasuqi.gameboost.ui.ProductSelection
import com.tm.jiasuqi.gameboost.ui.UserStore
import com.tm.jiasuqi.gameboost.util.checkResult
import com.tm.jiasuqi.gameboost.util.checkResultWithHandlers
import com.tm.jiasuqi.gameboost.util.logDebug
import com.tm.jiasuqi.gameboost.util.showToast

import ads.AdIds
import api.SearchApi
import h9.e0_2

/**
 * Screens read problems and qqInfo as Compose snapshot state and collect the other lists as flows;
 * every field starts empty or null until its loader succeeds.
 */
@Stable
class UserCenterViewModel : BaseGameViewModel() {

    //客服 问题与建议
    var problems = mutableStateListOf<CommonProblemData.Problem>()

    //订单
    val chargeHistory = MutableStateFlow<List<ChargeHistoryData.ChargeHisItem>>(listOf())

    //余额
    val products = MutableStateFlow<List<Product>>(listOf())

    //qq信息
    var qqInfo = mutableStateOf<QQInfo?>(null)

    val sysMessages = MutableStateFlow<List<SysMessageData.Msg>>(listOf())

    val activities = MutableStateFlow<List<GetActivityData.Data>>(listOf())

    val pubgGifts = MutableStateFlow<List<PubgMyGiftListData.PubgGift>>(listOf())

    /**
     * Fetches user info only while UserStore has none, so repeated calls cost nothing once it is
     * loaded; refresh() is the way to force a reload.
     */
    fun ensureUserLoaded() {
        if (UserStore.userInfo.value == null) launch { service.fetchUserInfo() }
    }

    /**
     * Stores the QQ info before calling onSuccess, so the callback and any screen reading qqInfo
     * see the same value; nothing is called back when the fetch gives null or fails the check.
     */
    fun getQQInfo(onSuccess: (QQInfo?) -> Unit) {
        launch {
            service.fetchQQInfo()?.checkResult { qq ->
                logDebug("qqInfo $qq")

                qqInfo.value = qq
                onSuccess(qq)
            }
        }
    }

    /**
     * The list is cleared before the request starts, so it stays empty until the response comes
     * back and stays empty if that response fails.
     */
    fun commonProblem(type: Int) {
        problems.clear()
        launch {
            val result = service.fetchCommonProblem(type)
            // the list is a snapshot state, so it is filled on the main thread
            withContext(Dispatchers.Main) {
                result?.checkResult { data ->
                    data?.list?.let { problems.addAll(it) }
                }
            }
        }
    }

    fun getSysNotice(type: Int = 0) {
        launch {
            service.fetchSysNotice(type)?.checkResult {
                it?.list?.let { list ->
                    sysMessages.value = list
                }
            }
        }
    }

    /**
     * Calls onSuccess only with true, and only when the response reports a new reply; with no new
     * reply the callback never runs, and a toast appears only when showError is set and err_msg is
     * not empty.
     */
    fun issueCheck(showError: Boolean = false, onSuccess: (Boolean) -> Unit) {
        launch {
            service.fetchIssueCheck()?.checkResult {
                it?.let { data ->
                    if (data.new_reply) {
                        onSuccess(true)
                    } else {
                        if (data.err_msg.isNotEmpty() && showError) {
                            showToast(data.err_msg)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same request as issueCheck but hands the whole result to the caller, so the caller
     * decides what to do with new_reply and err_msg.
     */
    fun issueCheckResult(onResult: (IssueCheckResultData) -> Unit) {
        launch {
            service.fetchIssueCheck()?.checkResult(handler = { data ->
                data?.let { onResult(it) }
            })
        }
    }


    /**
     * type 0 refers to system notices and any other type to the activity center, as the reload
     * branch shows.
     */
    fun readSysMsg(msgId: Int, type: Int = 0) {
        launch {
            service.fetchReadSysMsg(type, msgId)?.checkResult {
                // -1 stands for the whole list, which is loaded again
                if (msgId == -1) {
                    if (type == 0) {
                        getSysNotice()
                    } else {
                        getActivityCenterData()
                    }
                } else {
                    // A single message is marked by setting read on the matching items of the
                    // current list, and no new list is assigned to sysMessages.
                    sysMessages.value.forEach {
                        if (it.id == msgId) {
                            it.read = 1
                        }
                    }
                }
            }
        }
    }

    fun refresh() {
        launch {
            service.refreshUserInfo()
        }
    }

    /**
     * After a successful add, refreshLottery reloads pubgGifts so the gift list shows the new
     * entry.
     */
    fun addLottery(id: Int) {
        launch {
            service.fetchAddLottery(id)?.checkResult {
                refreshLottery()
            }
        }
    }

    /**
     * The returned position goes straight to giftIndex; when the data is null the callback is
     * skipped.
     */
    fun pickGift(giftIndex: (pos: Int) -> Unit) {
        launch {
            service.fetchLotteryGift()?.checkResult {
                it?.let { pos -> giftIndex(pos) }
            }
        }
    }

    /**
     * Built on first use by any method, so no request object exists until a loader runs.
     */
    private val service: SearchApi by lazy {
        SearchApi()
    }


    /**
     * The form fields are passed in as MutableState so this method can update them itself: an
     * error sets err to the message, or to an empty string when there is none, while success
     * clears code, fills successStr from the data's text and opens the dialog.
     */
    fun codeExchange(
        code: MutableState<String>,
        err: MutableState<String>,
        showSuccessDialog: MutableState<Boolean>,
        successStr: MutableState<String>
    ) {
        launch {
            service.fetchCodeExchange(CodeExchangeReqData(code = code.value))?.checkResultWithHandlers(
                onError = { err.value = it.message.orEmpty() }, onSuccess = {
                    code.value = ""
                    successStr.value = it?.toString().orEmpty()
                    showSuccessDialog.value = true
                }
            )
        }

    }

    fun createAliPayOrder() {
        launch {
            // With nothing selected, the order is made for product id 0.
            service.fetchOrder(ProductSelection.selectedProduct.value?.id?:0, payType = "ali_mobile")?.checkResult(
                handler = {}
            )
        }
    }

    fun createWechatPayOrder() {
        launch(onError = {}) {
            logDebug("selectedProduct  :" + ProductSelection.selectedProduct.value)
            service.fetchOrder(ProductSelection.selectedProduct.value?.id?:0, payType = "wx_mobile")?.checkResultWithHandlers(
                onSuccess = {},
                onError = {}
            )
        }
    }

    fun getActivityCenterData() {
        launch {
            service.fetchActivityCenterData()?.checkResult {
                logDebug("getActivityCenterData : $it")
                it?.list?.let {
                    activities.value = it
                }
            }
        }
    }

    fun getAd() {
        launch {
            service.fetchAd()?.checkResult {
                logDebug("ad list : $it")
               // Each ad whose ad_name is 1 to 11 goes to the matching AdIds handler, and other
               // values match no branch.
               it?.forEach {
                    when(it.ad_name){
                        1-> AdIds.handleAd1(it)
                        2-> AdIds.handleAd2(it)
                        3-> AdIds.handleAd3(it)
                        4-> AdIds.handleAd4(it)
                        5-> AdIds.handleAd5(it)
                        6-> AdIds.handleAd6(it)
                        7-> AdIds.handleAd7(it)
                        8-> AdIds.handleAd8(it)
                        9-> AdIds.handleAd9(it)
                        10-> AdIds.handleAd10(it)
                        11-> AdIds.handleAd11(it)
                    }
                    // This runs for every item after the when, whether or not its ad_name matched
                    // a branch.
                    e0_2.B2(it.source).choose = true
                }
                logDebug("getADId : $it")
            }
        }
    }

    fun getChargeHis() {
        launch {
            service.fetchChargeHistory()?.checkResult {
                it?.let {
                    chargeHistory.value = it.list
                }
            }
        }
    }

    fun getChargeProduct() {
        launch {
            service.fetchChargeProduct(12)?.checkResult {
                logDebug("productList : $it")
                it?.let { pl ->
                    products.value = pl
                    // The first product is picked only when the list is not empty and nothing is
                    // selected yet, so a user's earlier choice survives a reload; for example,
                    // with products [A, B] and no selection, A becomes selected.
                    if (pl.isNotEmpty() && ProductSelection.selectedProduct.value == null)
                        ProductSelection.selectedProduct.value = pl[0]
                }
            }
        }
    }

    /**
     * The list reaches the callback only when both the response data and its list are non-null,
     * and nothing is kept in the view model.
     */
    fun getHelperCenterQAList(onGetData: (List<QAListRespData.QAItem>) -> Unit) {
        launch {
            service.fetchHelperQAList()?.checkResult {
                it?.let { qa ->
                    qa.list?.let {
                        onGetData(it)
                    }
                }
                logDebug("FAQList  :$it")
            }
        }
    }

    /**
     * A null list leaves pubgGifts as it was instead of clearing it.
     */
    fun refreshLottery() {
        launch {
            service.fetchPubgMyGiftList()?.checkResult {
                it?.list?.let { list ->
                    pubgGifts.value = list
                }
            }
        }
    }


}
