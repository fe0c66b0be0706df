/*
 * Wraps the backend calls exposed by AppClient.service behind one suspend method each, so callers
 * work with typed TMResult values instead of raw service responses. Most methods follow the same
 * path: they build a request object from plain parameters, call the matching service method, and
 * pass the response to safeApiCall, which is inherited from BaseRepository. The three socks5
 * lookups pass the response to safeApiCallSocks5 instead. getIpAndDomain is the only method that
 * returns an unexecuted Retrofit Call rather than a result. The repository keeps no fields of its
 * own; the only shared state it reads is UserInfo.token, in getHeartBeat's default argument and in
 * addGame.
 */
package com.dd.jiasuqi.gameboost.user

import com.dd.jiasuqi.gameboost.base.ApiResponseSocks5
import com.dd.jiasuqi.gameboost.base.AppClient
import com.dd.jiasuqi.gameboost.base.BaseRepository
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.db.AllSupportGames
import com.dd.jiasuqi.gameboost.db.Socks5ReqData
import com.dd.jiasuqi.gameboost.mode.ADIdsResp
import com.dd.jiasuqi.gameboost.mode.AccFeedBackConfig
import com.dd.jiasuqi.gameboost.mode.ActivityMsgsData
import com.dd.jiasuqi.gameboost.mode.AddGames
import com.dd.jiasuqi.gameboost.mode.AddLotteryReqData
import com.dd.jiasuqi.gameboost.mode.AimConfigReqData
import com.dd.jiasuqi.gameboost.mode.AimConfigRespData
import com.dd.jiasuqi.gameboost.mode.AppStartConfig
import com.dd.jiasuqi.gameboost.mode.ApplyBlackListResp
import com.dd.jiasuqi.gameboost.mode.ApplyGameReqData
import com.dd.jiasuqi.gameboost.mode.AppointmentGameReq
import com.dd.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.dd.jiasuqi.gameboost.mode.CheckAuthResultData
import com.dd.jiasuqi.gameboost.mode.CheckLogoutCodeReq
import com.dd.jiasuqi.gameboost.mode.CnGameListReq
import com.dd.jiasuqi.gameboost.mode.CodeExchangeReqData
import com.dd.jiasuqi.gameboost.mode.CodeExchangeRespData
import com.dd.jiasuqi.gameboost.mode.CommonProblemData
import com.dd.jiasuqi.gameboost.mode.CommonProblemReqData
import com.dd.jiasuqi.gameboost.mode.DadianReq
import com.dd.jiasuqi.gameboost.mode.GameColumRespData
import com.dd.jiasuqi.gameboost.mode.GameDetailReq
import com.dd.jiasuqi.gameboost.mode.GameDetailResp
import com.dd.jiasuqi.gameboost.mode.GameServerReq
import com.dd.jiasuqi.gameboost.mode.GetActivityData
import com.dd.jiasuqi.gameboost.mode.GetNewGameActivitiesReq
import com.dd.jiasuqi.gameboost.mode.GonggaoResp
import com.dd.jiasuqi.gameboost.mode.IpListResp
import com.dd.jiasuqi.gameboost.mode.IsSupportDownloadResp
import com.dd.jiasuqi.gameboost.mode.LoginResultData
import com.dd.jiasuqi.gameboost.mode.LogoutSendCodeReq
import com.dd.jiasuqi.gameboost.mode.MoreGameListReq
import com.dd.jiasuqi.gameboost.mode.NodesData
import com.dd.jiasuqi.gameboost.mode.NodesReq
import com.dd.jiasuqi.gameboost.mode.NoticeReqData
import com.dd.jiasuqi.gameboost.mode.QAListReqData
import com.dd.jiasuqi.gameboost.mode.QAListRespData
import com.dd.jiasuqi.gameboost.mode.QQInfo
import com.dd.jiasuqi.gameboost.mode.ReadMsgReqData
import com.dd.jiasuqi.gameboost.mode.RealNameAuthReqData
import com.dd.jiasuqi.gameboost.mode.SearchGameReq
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.mode.ShanYanLoginData
import com.dd.jiasuqi.gameboost.mode.ShareInfoData
import com.dd.jiasuqi.gameboost.mode.SysMessageData
import com.dd.jiasuqi.gameboost.mode.TMConfig
import com.dd.jiasuqi.gameboost.mode.TMConfigData
import com.dd.jiasuqi.gameboost.mode.ToolDataResult
import com.dd.jiasuqi.gameboost.mode.ToolDataResultV2
import com.dd.jiasuqi.gameboost.mode.UnReadRespData
import com.dd.jiasuqi.gameboost.mode.UpdateV2Data
import com.dd.jiasuqi.gameboost.mode.UploadIpReq
import com.dd.jiasuqi.gameboost.mode.VisitCtrStrReq
import com.dd.jiasuqi.gameboost.mode.VisitCtrStrResp
import com.dd.jiasuqi.gameboost.mode.gameToolReq
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * Holds no state, so a new instance behaves the same as an existing one; everything is delegated
 * to AppClient.service and the BaseRepository helpers.
 */
class UserRepository : BaseRepository() {

    /**
     * The default argument builds a fresh QAListReqData on each call that omits it, so callers
     * never share one request instance.
     */
    suspend fun getHelperCenterQAList(data: QAListReqData = QAListReqData()): TMResult<QAListRespData> {
        val response = AppClient.service.getHelperCenterQAList(data)
        return safeApiCall(response)
    }


    /**
     * The integer type is wrapped in CommonProblemReqData, because the service takes a request
     * object rather than a bare Int.
     */
    suspend fun commonProblem(type: Int): TMResult<CommonProblemData> {
        val response = AppClient.service.commonProblem(CommonProblemReqData(type))
        return safeApiCall(response)
    }


    suspend fun getGameColum(): TMResult<List<GameColumRespData>> {
        val response = AppClient.service.getGameColum()
        return safeApiCall(response)
    }

    suspend fun getCnForGameList(columnId: Int, page: Int = 1): TMResult<List<ServerData>> {
        // Named arguments keep page and the column (home_type) from being swapped, since both are
        // Int. Page defaults to 1.
        val response = AppClient.service.getCnForeignGameList(CnGameListReq(page = page, home_type = columnId))
        return safeApiCall(response)
    }


    /**
     * MoreGameListReq takes the column id first and the page second by position, so swapping the
     * constructor order would silently query the wrong column or page.
     */
    suspend fun getGameListByColumID(columnId: Int, page:Int = 1): TMResult<List<GameColumRespData>> {
        val response = AppClient.service.getGameListByColumID(MoreGameListReq(columnId, page))
        return safeApiCall(response)
    }

    /**
     * The whole id list is sent in one GameServerReq, so one call covers every listed game; an
     * empty list is forwarded unchanged.
     */
    suspend fun getAreaServer(list: List<Int>): TMResult<List<ServerData>> {
        val response = AppClient.service.getAreaServer(GameServerReq(list))
        return safeApiCall(response)
    }

    //根据nodeId查询节点数据
    suspend fun getNodes(nodeId: Int): TMResult<List<NodesData>> {
        // Wraps the single nodeId in a one-element list, because NodesReq carries a list of ids;
        // for example, getNodes(7) sends NodesReq(listOf(7)).
        val response = AppClient.service.getNodes(NodesReq(listOf(nodeId)))
        return safeApiCall(response)
    }

    //发送验证码
    suspend fun sendCode(
        phone: String,
        ticket: String = "",
        randstr: String = "",
        type: String = "android_phone_login"
    ): TMResult<Any> {
        // type is passed positionally before phone, while ticket and randstr are named; with the
        // defaults, a plain sendCode("phone") sends the "android_phone_login" type and empty
        // ticket and randstr strings.
        val response =
            AppClient.service.sendCode(type, phone, ticket = ticket, randstr = randstr)
        // Unlike most methods here, this passes an extra message string as the second argument to
        // safeApiCall.
        return safeApiCall(response, "发送失败")
    }

    //登录
    suspend fun login(account: String, password: String): TMResult<LoginResultData> {
        // The password parameter is sent as the service's code argument and account as phone, so
        // this login checks a phone number against a verification code.
        val response = AppClient.service.login(phone = account, code = password)
        return safeApiCall(response)
    }

    suspend fun searchGame(keyword: String): TMResult<List<ServerData>> {
        val response = AppClient.service.searchGame(SearchGameReq(keyword = keyword))
        return safeApiCall(response)
    }

    suspend fun hotGameList(): TMResult<List<ServerData>> {
        val response = AppClient.service.hotGameList()
        return safeApiCall(response)
    }

    suspend fun getGameDetail(gameId: Int): TMResult<GameDetailResp> {
        val response = AppClient.service.getGameDetails(GameDetailReq(gameId))
        return safeApiCall(response)
    }

    suspend fun getAllSupportGames(): TMResult<List<AllSupportGames>> {
        val response = AppClient.service.getAllSupportGames()
        return safeApiCall(response)
    }

    /**
     * Despite the 3 suffix, this calls service.getSocks5Info, the unnumbered endpoint;
     * getSocks5Info1 and getSocks5Info2 call the endpoints with matching numbers.
     */
    suspend fun getSocks5Info3(data: Socks5ReqData): TMResult<ApiResponseSocks5> {
        val response=AppClient.service.getSocks5Info(data)
        // Socks5 responses use ApiResponseSocks5, so they go through safeApiCallSocks5 instead of
        // safeApiCall.
        return safeApiCallSocks5(response)
    }

    suspend fun getSocks5Info1(data: Socks5ReqData): TMResult<ApiResponseSocks5> {
        val response=AppClient.service.getSocks5Info1(data)
        return safeApiCallSocks5(response)
    }

    suspend fun getSocks5Info2(data: Socks5ReqData): TMResult<ApiResponseSocks5> {
        val response=AppClient.service.getSocks5Info2(data)
        return safeApiCallSocks5(response)
    }

    //实名认证检查
    suspend fun nameAuthCheck(): TMResult<CheckAuthResultData> {
        val response = AppClient.service.checkNameAuth()
        return safeApiCall(response)
    }

    //最新版本
    suspend fun updateV2(): TMResult<UpdateV2Data> {
        val response = AppClient.service.getUpdateV2()
        // Passes its own message string to safeApiCall, like sendCode and addGame.
        return safeApiCall(response, "获取更新失败")
    }

    //实名认证
    suspend fun nameAuth(data: RealNameAuthReqData): TMResult<Any?> {
        // The result type is Any?, so callers can only check success or failure; no typed payload
        // comes back.
        val response = AppClient.service.nameAuth(req = data)
        return safeApiCall(response)
    }


    //获取游戏活动信息
    suspend fun getGamesActivities(list: List<Int>): TMResult<List<ToolDataResult>> {
        // All game ids go in a single GetNewGameActivitiesReq, so one request returns the activity
        // entries for the whole list.
        val response = AppClient.service.getGameActivityInfo(GetNewGameActivitiesReq(list))
        return safeApiCall(response)
    }

    //心跳
    suspend fun getHeartBeat(token: String = UserInfo.token): TMResult<LoginResultData.UserInfo> {
        // Kotlin evaluates the UserInfo.token default on every call, so a call without an argument
        // sends whatever token is current at that moment, not the token from when the repository
        // was created.
        val response = AppClient.service.heartBeat(token)
        return safeApiCall(response)
    }

    //一键登录
    suspend fun oneKeyLogin(data: ShanYanLoginData): TMResult<LoginResultData> {
        val response = AppClient.service.loginOneKey(data)
        return safeApiCall(response)
    }

    // 获取官方通知
    suspend fun getTMNotice(noticeId: Int): TMResult<SysMessageData> {
        // The second NoticeReqData field is fixed at 1 for every call; only noticeId varies.
        val response = AppClient.service.getTMNotice(req = NoticeReqData(noticeId, 1))
        return safeApiCall(response)
    }

    //获取活动
    suspend fun activityGet(activityType: Int): TMResult<GetActivityData> {
        // The activity type is passed to the service as a bare Int, not wrapped in a request
        // object.
        val response = AppClient.service.GetActivities(activityType)
        return safeApiCall(response)
    }

    //注销
    suspend fun logout(): TMResult<Any?> {
        val response = AppClient.service.logout()
        return safeApiCall(response)
    }

    //注销发送验证码
    suspend fun logoutSendCode(
        phone: String,
        ticket: String = "",
        randstr: String = ""
    ): TMResult<Any?> {
        // phone, ticket and randstr are packed positionally into LogoutSendCodeReq, so their order
        // must match that class's constructor.
        val response = AppClient.service.logoutSendCode(LogoutSendCodeReq(phone, ticket, randstr))
        return safeApiCall(response)
    }

    //注销验证验证码
    suspend fun checkLogoutCode(phone: String, code: String): TMResult<Any?> {
        // Sends the phone and the code together, so the service can match the code to the number
        // it was sent to.
        val response = AppClient.service.checkLogoutCode(CheckLogoutCodeReq(phone,code))
        return safeApiCall(response)
    }


    //启动app获取基础信息
    suspend fun getAppStartConfig(config: TMConfig): TMResult<List<TMConfigData<AppStartConfig>>> {
        // The caller supplies the TMConfig request, and the response is a list of TMConfigData
        // entries each typed with AppStartConfig.
        val response = AppClient.service.getAppLaunchConfig(config)
        return safeApiCall(response)
    }

    //是否支持下载
    suspend fun isSupportDownload(): TMResult<IsSupportDownloadResp> {
        val response = AppClient.service.isSupportDownload()
        return safeApiCall(response)
    }

    //获取公告
    suspend fun getGonggao(): TMResult<GonggaoResp> {
        val response = AppClient.service.getGonggao()
        return safeApiCall(response)
    }

    //获取消息未读数量
    suspend fun getUnRead(): TMResult<UnReadRespData> {
        val response = AppClient.service.getUnRead()
        return safeApiCall(response)
    }

    //标记消息为已读
    suspend fun readMsg(msgId: Int, msgType: Int): TMResult<Any?> {
        // ReadMsgReqData takes msgId first and msgType second; both are Int, so swapping them
        // would still compile.
        val response = AppClient.service.readMsg(req = ReadMsgReqData(msgId, msgType))
        return safeApiCall(response)
    }

    suspend fun applyGame(data: ApplyGameReqData): TMResult<Any?> {
        val response = AppClient.service.applyGame(req = data)
        return safeApiCall(response)
    }

    suspend fun getActivityMsg(): TMResult<List<ActivityMsgsData>> {
        val response = AppClient.service.getActivityMsg()
        return safeApiCall(response)
    }

    //获取QQ信息
    suspend fun getQQInfo(): TMResult<QQInfo> {
        val response = AppClient.service.getQQInfo()
        return safeApiCall(response)
    }

    suspend fun Dadian(dadianReq: DadianReq): TMResult<Any?> {
        // Forwards the caller's DadianReq unchanged and discards any payload through the Any?
        // result.
        val response = AppClient.service.Dadian(dadianReq)
        return safeApiCall(response)
    }

    //兑换码兑换
    suspend fun codeExchange(data: CodeExchangeReqData): TMResult<CodeExchangeRespData> {
        val response = AppClient.service.codeExchange(req = data)
        return safeApiCall(response)
    }

    //获取申请黑名单
    suspend fun getApplyBlackList(): TMResult<List<ApplyBlackListResp>> {
        val response = AppClient.service.getApplyBlackList()
        return safeApiCall(response)
    }

    /**
     * Not a suspend function: it returns the Retrofit Call without sending it, so the caller must
     * execute or enqueue it and handle the raw ResponseBody without safeApiCall.
     */
    fun getIpAndDomain(): Call<ResponseBody> {
        return AppClient.service.getIpAndDomain()
    }

    suspend fun getAwardVideoInfo(): TMResult<AwardVideoInfoResp> {
        val response = AppClient.service.getAwardVideoInfo()
        return safeApiCall(response)
    }

    suspend fun getAdId(): TMResult<List<ADIdsResp>> {
        val response = AppClient.service.getAdId()
        return safeApiCall(response)
    }

    //分享
    suspend fun getShareInfo(): TMResult<ShareInfoData> {
        val response = AppClient.service.getShareInfo()
        return safeApiCall(response)
    }

    //已预约游戏列表
    suspend fun getAppointmentList(data: AppointmentGameReq): TMResult<List<ServerData>> {
        // The caller builds the AppointmentGameReq; this method only forwards it and wraps the
        // response.
        val response = AppClient.service.getAppointmentList(req = data)
        return safeApiCall(response)
    }
    //新增预约游戏
    suspend fun addGame(games: AddGames): TMResult<Any?> {
        // This is the only method here that passes UserInfo.token explicitly, read at call time;
        // its safeApiCall also gets its own message string.
        val response = AppClient.service.addGame(games, UserInfo.token)
        return safeApiCall(response, "预约失败")
    }

    //刷新token
    suspend fun refreshToken(): TMResult<Any?> {
        val response = AppClient.service.refreshToken()
        return safeApiCall(response)
    }

    //添加抽奖次数
    suspend fun addLottery(lotteryId: Int): TMResult<Any?> {
        // The lottery id is wrapped in AddLotteryReqData, and the Any? result only reports whether
        // the call succeeded.
        val response = AppClient.service.addLottery(AddLotteryReqData(lotteryId))
        return safeApiCall(response)
    }

    //瞄准信息配置
    suspend fun getAimConfig(configId: Int): TMResult<AimConfigRespData> {
        // Wraps the single configId in AimConfigReqData and returns the typed AimConfigRespData.
        val response = AppClient.service.getAimConfig(AimConfigReqData(configId))
        return safeApiCall(response)
    }

    //游戏工具
    suspend fun getGamesTools(
        list: List<Int>
    ): TMResult<List<ToolDataResultV2>> {
        // The named argument keeps the id list mapped to game_id in gameToolReq.
        val response = AppClient.service.getGameToolsInfo(
            req = gameToolReq(game_id = list)
        )
        return safeApiCall(response)
    }

    /**
     * Returns the same GetActivityData type as activityGet, but from a different service endpoint
     * and with no activity type argument.
     */
    suspend fun getActivityCenterData():TMResult<GetActivityData>{
        val response = AppClient.service.getActivityCenterData()
        return safeApiCall(response)
    }

    suspend fun getAccFeedbackConfig():TMResult<AccFeedBackConfig>{
        val response = AppClient.service.getAccFeedbackConfig()
        return safeApiCall(response)
    }

    /**
     * Sends no request body of its own, so the report carries only whatever the service call adds.
     */
    suspend fun accFeedbackReport():TMResult<Any?>{
        val response = AppClient.service.accFeedbackReport()
        return safeApiCall(response)
    }

    //获取访问控制字符串
    suspend fun getVisitCtlStr(type: Int, id: Int):TMResult<VisitCtrStrResp>{
        // Builds the same VisitCtrStrReq(type, id) as getIps; the two calls differ only in the
        // endpoint and the response type.
        val response = AppClient.service.getVisitCtlStr(req= VisitCtrStrReq(type, id))
        return safeApiCall(response)
    }
    //访问控制ip列表
    suspend fun getIps(type: Int, id: Int):TMResult<IpListResp>{
        val response = AppClient.service.getIps(req= VisitCtrStrReq(type, id))
        return safeApiCall(response)
    }

    suspend fun uploadIp(ip: String, type: Int): TMResult<Any?> {
        // UploadIpReq takes type before ip, the reverse of this method's parameter order, so
        // changing either signature means checking the other.
        val response = AppClient.service.uploadIp(UploadIpReq(type, ip))
        return safeApiCall(response)
    }
}
