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

/**
 * Every method here builds its request on each call through ApiClient.instance.getService() and
 * hands it to a wrapper from BaseRepository. Most use safeApiCall. The Socks5 group uses
 * safeApiCallSocks5, and uploads use backSafeApiCall, so their results pass through different
 * handling.
 */
class UserRepository : BaseRepository() {

    /**
     * The four Socks5 lookups take the same Socks5ReqData and differ only in the service endpoint
     * they hit.
     */
    suspend fun getSocks5Info1(data: Socks5ReqData) = safeApiCallSocks5(ApiClient.instance.getService().verifyMobileTmAuth(data))
    suspend fun getSocks5Info2(data: Socks5ReqData) = safeApiCallSocks5(ApiClient.instance.getService().verifyMobileRelay(data))

    suspend fun getSocks5Info3(data: Socks5ReqData) = safeApiCallSocks5(ApiClient.instance.getService().verifyMobilePcjsq(data))

    suspend fun getSocks5InfoBack(data: Socks5ReqData) = safeApiCallSocks5(ApiClient.instance.getService().reportClientNum(data))


    //upload
    suspend fun commonUpload(body: RequestBody) = backSafeApiCall(ApiClient.instance.getService().uploadCommon(body))

    /**
     * safeApiCall receives a coroutine object built from the arguments, so the argument order
     * below follows each object's constructor, not the method's parameter list.
     */
    suspend fun getAdIds() = safeApiCall(
        GetAdIdCoroutine()
    )

    /**
     * loginMethod goes first to SendCodeCoroutine, ahead of account. pwd and captcha default to
     * empty strings.
     */
    suspend fun login(
        account: String, pwd: String = "", captcha: String = "",
        loginMethod: String = "android_phone_login"
    ) = safeApiCall(
        SendCodeCoroutine(loginMethod, account, pwd, captcha)
    )

    suspend fun getAimConfig(
        gender: Int,
    ) = safeApiCall(
        GetAimConfigCoroutine(gender)
    )

    suspend fun getAllSupportGames() = safeApiCall(
        GetAllSupportGamesCoroutine()
    )

    suspend fun uploadSensorData(data: UploadSensorData) = safeApiCall(
        SensorUploadCoroutine(data)
    )

    suspend fun getAppStartConfig() = safeApiCall(
        GetAppStartConfigCoroutine()
    ) //获取app启动配置

    suspend fun getUpdateInfo() =
        safeApiCall(
            UpdateV2Coroutine()
        )

    suspend fun getApplyBlackList() = safeApiCall(
        GetApplyBlackListCoroutine()
    )

    /**
     * The order is swapped here: id goes before tag.
     */
    suspend fun reportTag(tag: String, id: Int) = safeApiCall(
        UploadIpCoroutine(id, tag)
    )

    suspend fun getAppointmentServers(appointmentGameReq: AppointmentGameReq) = safeApiCall(    //预约线路
        GetAppointmentListCoroutine(appointmentGameReq)
    )

    suspend fun uploadTestSpeed(testSpeedUploadData: TestSpeedUploadData) = safeApiCall(
        UploadTestSpeedCoroutine(testSpeedUploadData)
    )

    suspend fun getServersByIds(serverIds: List<Int>) = safeApiCall(
        GetAreaServerCoroutine(serverIds)
    )

    suspend fun getAwardVideoInfo() = safeApiCall(
        GetAwardVideoInfoCoroutine()
    )

    suspend fun getChargeHistory() = safeApiCall(
        GetChargeHistoryCoroutine()
    )

    /**
     * The order is swapped here: size goes before page. The default size of 1 asks for one item
     * per page.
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
     * Unlike getServerList, page goes before pageSize here, and pageSize also defaults to 1.
     */
    suspend fun getGameColumnList(page: Int, pageSize: Int = 1) = safeApiCall(
        GetGameColumnListCoroutine(page, pageSize)
    )

    suspend fun getToolData(ids: List<Int>) = safeApiCall(
        GetToolDataCoroutine(ids)
    )

    suspend fun getToolDataV2(ids: List<Int>) = safeApiCall(
        GamesToolsContinuation(ids)
    )

    suspend fun getAnnouncement() = safeApiCall(
        GonggaoContinuation()
    )

    suspend fun getUserInfo() = safeApiCall(
        HeartBeatContinuation()
    )

    /**
     * With no argument, a default QAListReqData() is built for each call.
     */
    suspend fun getQaList(
        reqData: QAListReqData = QAListReqData()
    ) =
        safeApiCall(
            HelperCenterQAListContinuation(reqData)
        )

    /**
     * This is not suspend and not wrapped. It returns whatever fetchRawBody() yields, so the
     * caller executes it and handles its errors.
     */
    fun getRawBody() = ApiClient.instance.getService().fetchRawBody()

    suspend fun getIpList(target: Int, progress: Int) = safeApiCall(
        IpsContinuation(target, progress)
    )


    suspend fun testSpeedPart2(req: TestSpeedPart2Req) = safeApiCall(
        NodeSpeedPart2Continuation(req)
    )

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

    suspend fun getUnreadCount() = safeApiCall(
        GetUnReadCoroutine()
    )

    suspend fun getVisitCtrl(page: Int, pageSize: Int) = safeApiCall(
        GetVisitCtlStrCoroutine(page, pageSize)
    )

    suspend fun reportDadian(dianItem: DadianReq) = safeApiCall(
        DadianCall(dianItem)
    )

    suspend fun getDefaultServers() = safeApiCall(
        HotGameListCoroutine()
    )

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

    suspend fun addGames(games: AddGames) = safeApiCall(
        AddGameContinuation(games)
    )

    suspend fun loginWithCredentials(username: String, cipherStr: String) = safeApiCall(
        LoginCall(username, cipherStr)
    )

    suspend fun sendStatus(status: Int) = safeApiCall(
        AddLotteryContinuation(status)
    )

    suspend fun bindDevice(token: String) = safeApiCall(
        LogoutCall(token)
    )

    suspend fun applyGame(gameApplyReq: ApplyGameReqData) = safeApiCall(
        ApplyGameContinuation(gameApplyReq)
    )

    /**
     * smsCode goes before smsPwd, which is the reverse of the parameter list. Both default to
     * empty strings.
     */
    suspend fun bindPhone(mobile: String, smsPwd: String = "", smsCode: String = "") = safeApiCall(
        LogoutSendCodeCall(mobile, smsCode, smsPwd)
    )

    suspend fun sendSmsCode(mobile: String) = safeApiCall(
        BindWxContinuation(mobile)
    )

    suspend fun verifyCode(mobile: String, smsCode: String) = safeApiCall(
        CheckLogoutCodeContinuation(mobile, smsCode)
    )

    suspend fun getOrderInfo(payType: Int, authServerId: String) = safeApiCall(
        MobileSubmitCall(payType, authServerId)
    )

    /**
     * Both ids may be null and are passed on unchanged.
     */
    suspend fun checkVisitCtrl(itemId: Int?, gameId: Int?) = safeApiCall(
        CheckVisitCtrlContinuation(itemId, gameId)
    )

    suspend fun realNameAuth(reqData: RealNameAuthReqData) = safeApiCall(
        NameAuthContinuation(reqData)
    )

    suspend fun exchangeCode(reqData: CodeExchangeReqData) = safeApiCall(
        CodeExchangeContinuation(reqData)
    )

    suspend fun getAuthResult() = safeApiCall(
        NameAuthCheckContinuation()
    )

    suspend fun getCommonProblem(page: Int) = safeApiCall(
        CommonProblemContinuation(page)
    )

    suspend fun loginByShanYan(reqData: ShanYanLoginData) = safeApiCall(
        OneKeyLoginContinuation(reqData)
    )

    suspend fun syncState(status: Int) = safeApiCall(
        OppoUploadContinuation(status)
    )

    suspend fun submitFeedback(reqData: FeedbackReqData) = safeApiCall(
        FeedBackCoroutine(reqData)
    )

    suspend fun getProducts(type: Int) = safeApiCall(
        ProductListContinuation(type)
    )

    suspend fun getAccFeedbackConfig() = safeApiCall(
        GetAccFeedbackConfigCoroutine()
    )

    suspend fun submitRating(rating: Int, id: Int) = safeApiCall(
        SubmitRatingCoroutine(rating, id)
    )

    suspend fun getDefaultActivity() = safeApiCall(
        GetActivityCenterDataCoroutine()
    )

    suspend fun logout() = safeApiCall(
        LogoutCoroutine()
    )

    suspend fun refreshToken() = safeApiCall { refreshToken(this) }

    suspend fun getActivityMsgs() = safeApiCall(
        GetActivityMsgCoroutine()
    )

    suspend fun getServersByName(name: String) = safeApiCall(
        SearchGameCoroutine(name)
    )

}
