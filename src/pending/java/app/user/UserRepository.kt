/*
 * Wraps the app's network requests as methods that each hand one request to a wrapper inherited
 * from BaseRepository, so callers get that wrapper's result instead of the raw service response.
 * The request reaches the wrapper in one of three forms. The SOCKS5 and upload methods evaluate a
 * service call from ApiClient before the wrapper runs. Other methods pass an object built from
 * their arguments, or a lambda that the wrapper invokes. The class holds no state of its own, and
 * every method except getRawBody is a suspend function.
 */
package app.user

import app.client.ApiClient
import com.tm.jiasuqi.gameboost.base.BaseRepository
import com.tm.jiasuqi.gameboost.db.Socks5ReqData
import com.tm.jiasuqi.gameboost.mode.AddGames
import com.tm.jiasuqi.gameboost.mode.ApplyGameReqData
import com.tm.jiasuqi.gameboost.mode.AppointmentGameReq
import com.tm.jiasuqi.gameboost.mode.CodeExchangeReqData
import com.tm.jiasuqi.gameboost.mode.DadianReq
import com.tm.jiasuqi.gameboost.mode.FeedbackReqData
import com.tm.jiasuqi.gameboost.mode.QAListReqData
import com.tm.jiasuqi.gameboost.mode.RealNameAuthReqData
import com.tm.jiasuqi.gameboost.mode.ShanYanLoginData
import com.tm.jiasuqi.gameboost.mode.TestSpeedPart2Req
import com.tm.jiasuqi.gameboost.mode.TestSpeedUploadData
import com.tm.jiasuqi.gameboost.mode.UploadSensorData
import okhttp3.RequestBody

class UserRepository : BaseRepository() {

    /**
     * The service call in the argument runs as an argument expression before safeApiCallSocks5
     * starts, so the wrapper receives its return value, not a deferred block. This method and the
     * next three share that shape and differ only in the endpoint they reach with the same
     * Socks5ReqData.
     */
    suspend fun getSocks5Info1(data: Socks5ReqData) = safeApiCallSocks5(ApiClient.instance.getService().verifyMobileTmAuth(data))
    suspend fun getSocks5Info2(data: Socks5ReqData) = safeApiCallSocks5(ApiClient.instance.getService().verifyMobileRelay(data))

    suspend fun getSocks5Info3(data: Socks5ReqData) = safeApiCallSocks5(ApiClient.instance.getService().verifyMobilePcjsq(data))

    suspend fun getSocks5InfoBack(data: Socks5ReqData) = safeApiCallSocks5(ApiClient.instance.getService().reportClientNum(data))


    //upload
    suspend fun commonUpload(body: RequestBody) = backSafeApiCall(ApiClient.instance.getService().uploadCommon(body))

    /**
     * safeApiCall receives the request: a block calling its request function, or an object built
     * from the arguments, so the argument order below follows each function or constructor, not
     * the method's parameter list.
     */
    suspend fun getAdIds() = safeApiCall { getAdIdCoroutine() }

    /**
     * loginMethod is the last parameter but the first constructor argument, so login("x") builds
     * SendCodeCoroutine("android_phone_login", "x", pwd, captcha), with pwd and captcha at their
     * defaults.
     */
    suspend fun login(
        account: String, pwd: String = "", captcha: String = "",
        loginMethod: String = "android_phone_login"
    ) = safeApiCall(
        SendCodeCoroutine(loginMethod, account, pwd, captcha)
    )

    suspend fun getAimConfig(
        gender: Int,
    ) = safeApiCall { getAimConfigCoroutine(gender) }

    suspend fun getAllSupportGames() = safeApiCall { getAllSupportGamesCoroutine() }

    suspend fun uploadSensorData(data: UploadSensorData) = safeApiCall(
        SensorUploadCoroutine(data)
    )

    suspend fun getAppStartConfig() = safeApiCall { getAppStartConfigCoroutine() } //获取app启动配置

    suspend fun getUpdateInfo() =
        safeApiCall(
            UpdateV2Coroutine()
        )

    suspend fun getApplyBlackList() = safeApiCall { getApplyBlackListCoroutine() }

    /**
     * The constructor takes the arguments in reverse order, so reportTag("a", 7) builds
     * UploadIpCoroutine(7, "a").
     */
    suspend fun reportTag(tag: String, id: Int) = safeApiCall(
        UploadIpCoroutine(id, tag)
    )

    suspend fun getAppointmentServers(appointmentGameReq: AppointmentGameReq) = safeApiCall {    //预约线路
        getAppointmentListCoroutine(appointmentGameReq)
    }

    suspend fun uploadTestSpeed(testSpeedUploadData: TestSpeedUploadData) = safeApiCall { uploadTestSpeedCoroutine(testSpeedUploadData) }

    suspend fun getServersByIds(serverIds: List<Int>) = safeApiCall { getAreaServerCoroutine(serverIds) }

    suspend fun getAwardVideoInfo() = safeApiCall(
        GetAwardVideoInfoCoroutine()
    )

    suspend fun getChargeHistory() = safeApiCall(
        GetChargeHistoryCoroutine()
    )

    /**
     * The constructor takes size before page, so getServerList(3) builds GetServerListCoroutine(1,
     * 3), with size at its default of 1.
     */
    suspend fun getServerList(page: Int, size: Int = 1) = safeApiCall(
        GetServerListCoroutine(size, page)
    )

    suspend fun getGameColumns() = safeApiCall(
        GameColumCall()
    )

    suspend fun getGameDetail(gameId: Int) = safeApiCall(
        GameDetailCall(gameId)
    )

    suspend fun getGameDetailV2(gameId: String) = safeApiCall(
        GameDetailV2Call(gameId)
    )

    /**
     * Keeps page before pageSize, unlike getServerList, whose constructor takes the size first.
     */
    suspend fun getGameColumnList(page: Int, pageSize: Int = 1) = safeApiCall(
        GetGameColumnListCoroutine(page, pageSize)
    )

    suspend fun getToolData(ids: List<Int>) = safeApiCall(
        GetToolDataCoroutine(ids)
    )

    /**
     * getGamesTools receives the lambda's this as its first argument along with the id list,
     * whereas getToolData builds a request object from the same ids.
     */
    suspend fun getToolDataV2(ids: List<Int>) = safeApiCall { getGamesTools(this, ids) }

    suspend fun getAnnouncement() = safeApiCall { getGonggao(this) }

    suspend fun getUserInfo() = safeApiCall { heartBeat(this) }

    /**
     * The default argument is evaluated on each call, so every call made without reqData gets a
     * newly built QAListReqData().
     */
    suspend fun getQaList(
        reqData: QAListReqData = QAListReqData()
    ) =
        safeApiCall { getHelperCenterQAList(this, reqData) }

    /**
     * This method is neither suspend nor wrapped. It returns whatever fetchRawBody returns, so
     * running the request and handling its errors are left to the caller.
     */
    fun getRawBody() = ApiClient.instance.getService().fetchRawBody()

    suspend fun getIpList(target: Int, progress: Int) = safeApiCall { getIps(this, target, progress) }


    suspend fun testSpeedPart2(req: TestSpeedPart2Req) = safeApiCall { getNodeSpeedPart2(this, req) }

    suspend fun getNodeResult(page: Int, pageSize: Int) = safeApiCall(
        GetNodesCoroutine(page, pageSize)
    )


    suspend fun getQqInfo() = safeApiCall(
        GetQQInfoCoroutine()
    )

    suspend fun getShareInfo() = safeApiCall(
        GetShareInfoCoroutine()
    )

    suspend fun getSysMessage(page: Int) = safeApiCall(
        GetSysMessageCoroutine(page)
    )

    suspend fun getUnreadCount() = safeApiCall { getUnReadCoroutine() }

    suspend fun getVisitCtrl(page: Int, pageSize: Int) = safeApiCall { getVisitCtlStrCoroutine(page, pageSize) }

    suspend fun reportDadian(dianItem: DadianReq) = safeApiCall(
        DadianCall(dianItem)
    )

    suspend fun getDefaultServers() = safeApiCall { hotGameListCoroutine() }

    suspend fun ping() = safeApiCall(
        PingCoroutine()
    )

    suspend fun getShowFeedback() = safeApiCall(
        GetShowFeedbackCoroutine()
    )

    suspend fun getAccGuide(target: Int) = safeApiCall(
        AccGuideCall(target)
    )

    suspend fun getDownloadSupport() = safeApiCall(
        GetDownloadSupportCoroutine()
    )

    suspend fun getActivity(type: Int) = safeApiCall(
        ActivityGetCall(type)
    )

    suspend fun getIssueCheckResult() = safeApiCall(
        GetIssueCheckResultCoroutine()
    )

    suspend fun addGames(games: AddGames) = safeApiCall { addGame(this, games) }

    suspend fun loginWithCredentials(username: String, cipherStr: String) = safeApiCall(
        LoginCall(username, cipherStr)
    )

    suspend fun sendStatus(status: Int) = safeApiCall { addLottery(this, status) }

    suspend fun bindDevice(token: String) = safeApiCall(
        LogoutCall(token)
    )

    /**
     * The inner applyGame takes two arguments, so it resolves to a different function, not this
     * one-parameter method. Giving this method a matching two-parameter signature would make the
     * lambda call the method itself.
     */
    suspend fun applyGame(gameApplyReq: ApplyGameReqData) = safeApiCall { applyGame(this, gameApplyReq) }

    /**
     * smsCode and smsPwd swap places for the constructor, so bindPhone("m", "p", "c") builds
     * LogoutSendCodeCall("m", "c", "p").
     */
    suspend fun bindPhone(mobile: String, smsPwd: String = "", smsCode: String = "") = safeApiCall(
        LogoutSendCodeCall(mobile, smsCode, smsPwd)
    )

    suspend fun sendSmsCode(mobile: String) = safeApiCall { bindWx(this, mobile) }

    suspend fun verifyCode(mobile: String, smsCode: String) = safeApiCall { checkLogoutCode(this, mobile, smsCode) }

    suspend fun getOrderInfo(payType: Int, authServerId: String) = safeApiCall(
        MobileSubmitCall(payType, authServerId)
    )

    /**
     * The three-argument call resolves to a different function, not this two-parameter method.
     * Both ids may be null and are passed through unchanged.
     */
    suspend fun checkVisitCtrl(itemId: Int?, gameId: Int?) = safeApiCall { checkVisitCtrl(this, itemId, gameId) }

    suspend fun realNameAuth(reqData: RealNameAuthReqData) = safeApiCall { nameAuth(this, reqData) }

    suspend fun exchangeCode(reqData: CodeExchangeReqData) = safeApiCall { codeExchange(this, reqData) }

    suspend fun getAuthResult() = safeApiCall { nameAuthCheck(this) }

    suspend fun getCommonProblem(page: Int) = safeApiCall { commonProblem(this, page) }

    suspend fun loginByShanYan(reqData: ShanYanLoginData) = safeApiCall { oneKeyLogin(this, reqData) }

    suspend fun syncState(status: Int) = safeApiCall { oppoUpload(this, status) }

    suspend fun submitFeedback(reqData: FeedbackReqData) = safeApiCall(
        FeedBackCoroutine(reqData)
    )

    suspend fun getProducts(type: Int) = safeApiCall { productList(this, type) }

    suspend fun getAccFeedbackConfig() = safeApiCall(
        GetAccFeedbackConfigCoroutine()
    )

    /**
     * The constructor argument order matches the parameters, so submitRating(5, 9) builds
     * SubmitRatingCoroutine(5, 9).
     */
    suspend fun submitRating(rating: Int, id: Int) = safeApiCall(
        SubmitRatingCoroutine(rating, id)
    )

    suspend fun getDefaultActivity() = safeApiCall(
        GetActivityCenterDataCoroutine()
    )

    suspend fun logout() = safeApiCall(
        LogoutCoroutine()
    )

    /**
     * The inner refreshToken(this) takes one argument, so it resolves to a different function, not
     * this parameterless method. Removing that argument would make the lambda call the method
     * itself.
     */
    suspend fun refreshToken() = safeApiCall { refreshToken(this) }

    suspend fun getActivityMsgs() = safeApiCall(
        GetActivityMsgCoroutine()
    )

    suspend fun getServersByName(name: String) = safeApiCall(
        SearchGameCoroutine(name)
    )

}
