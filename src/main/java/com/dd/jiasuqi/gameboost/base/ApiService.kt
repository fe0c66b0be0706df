/*
 * Declares the app's HTTP endpoints as a Retrofit interface, where each annotated method maps to
 * one request and Retrofit generates the implementation that builds URL, headers, query and body
 * from the annotations. Most calls are suspend functions returning the ApiResponse wrapper with a
 * typed payload; the hosts list instead comes back as a raw streaming Call, and the socks5 lookups
 * use their own response type. Many methods fill the token or user_id header from UserInfo through
 * Kotlin default arguments, which are read anew at every call, so a request sends whatever
 * UserInfo holds at that moment. Relative paths go to BASE_URL and absolute ones to their own
 * hosts. Some paths are shared: getActivityMsg and getActivityCenterData post to the same message
 * path with different bodies and payload types.
 */
package com.dd.jiasuqi.gameboost.base

import com.dd.jiasuqi.gameboost.db.AllSupportGames
import com.dd.jiasuqi.gameboost.db.Socks5ReqData
import com.dd.jiasuqi.gameboost.mode.ADIdsResp
import com.dd.jiasuqi.gameboost.mode.AccFeedBackConfig
import com.dd.jiasuqi.gameboost.mode.ActivityCenterReqData
import com.dd.jiasuqi.gameboost.mode.ActivityMsgsData
import com.dd.jiasuqi.gameboost.mode.ActivityMsgsReqData
import com.dd.jiasuqi.gameboost.mode.AddGames
import com.dd.jiasuqi.gameboost.mode.AddLotteryReqData
import com.dd.jiasuqi.gameboost.mode.AimConfigReqData
import com.dd.jiasuqi.gameboost.mode.AimConfigRespData
import com.dd.jiasuqi.gameboost.mode.AppStartConfig
import com.dd.jiasuqi.gameboost.mode.ApplyBlackListResp
import com.dd.jiasuqi.gameboost.mode.ApplyGameReqData
import com.dd.jiasuqi.gameboost.mode.AppointmentGameReq
import com.dd.jiasuqi.gameboost.mode.AutoStopReq
import com.dd.jiasuqi.gameboost.mode.AutoStopResp
import com.dd.jiasuqi.gameboost.mode.AwardVideoInfoResp
import com.dd.jiasuqi.gameboost.mode.ChargeHistoryReqData
import com.dd.jiasuqi.gameboost.mode.CheckAuthResultData
import com.dd.jiasuqi.gameboost.mode.CheckLogoutCodeReq
import com.dd.jiasuqi.gameboost.mode.ChoujiangResultData
import com.dd.jiasuqi.gameboost.mode.CnGameListReq
import com.dd.jiasuqi.gameboost.mode.CodeExchangeReqData
import com.dd.jiasuqi.gameboost.mode.CodeExchangeRespData
import com.dd.jiasuqi.gameboost.mode.CommonProblemData
import com.dd.jiasuqi.gameboost.mode.CommonProblemReqData
import com.dd.jiasuqi.gameboost.mode.DadianReq
import com.dd.jiasuqi.gameboost.mode.DuckConfigData
import com.dd.jiasuqi.gameboost.mode.EmptyPostReqData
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
import com.dd.jiasuqi.gameboost.mode.LotteryTimesData
import com.dd.jiasuqi.gameboost.mode.MoreGameListReq
import com.dd.jiasuqi.gameboost.mode.NodesData
import com.dd.jiasuqi.gameboost.mode.NodesReq
import com.dd.jiasuqi.gameboost.mode.NoticeReqData
import com.dd.jiasuqi.gameboost.mode.PubgMyGiftListData
import com.dd.jiasuqi.gameboost.mode.QAListReqData
import com.dd.jiasuqi.gameboost.mode.QAListRespData
import com.dd.jiasuqi.gameboost.mode.QQInfo
import com.dd.jiasuqi.gameboost.mode.ReadMsgReqData
import com.dd.jiasuqi.gameboost.mode.RealNameAuthReqData
import com.dd.jiasuqi.gameboost.mode.SearchGameReq
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.mode.ShanYanLoginData
import com.dd.jiasuqi.gameboost.mode.ShareFinishReq
import com.dd.jiasuqi.gameboost.mode.ShareInfoData
import com.dd.jiasuqi.gameboost.mode.SwitchVipTimeReqData
import com.dd.jiasuqi.gameboost.mode.SysMessageData
import com.dd.jiasuqi.gameboost.mode.TMConfig
import com.dd.jiasuqi.gameboost.mode.TMConfigData
import com.dd.jiasuqi.gameboost.mode.TestSpeedPart2Req
import com.dd.jiasuqi.gameboost.mode.TestSpeedPart2Resp
import com.dd.jiasuqi.gameboost.mode.TestSpeedUploadData
import com.dd.jiasuqi.gameboost.mode.ToolDataResult
import com.dd.jiasuqi.gameboost.mode.ToolDataResultV2
import com.dd.jiasuqi.gameboost.mode.TransBallsConfigReq
import com.dd.jiasuqi.gameboost.mode.TransBallsConfigResp
import com.dd.jiasuqi.gameboost.mode.TransBallsGamesListReq
import com.dd.jiasuqi.gameboost.mode.TransBallsGamesListResp
import com.dd.jiasuqi.gameboost.mode.TransballsListRespData
import com.dd.jiasuqi.gameboost.mode.UnReadRespData
import com.dd.jiasuqi.gameboost.mode.UpdateV2Data
import com.dd.jiasuqi.gameboost.mode.UploadIpReq
import com.dd.jiasuqi.gameboost.mode.UseLogData
import com.dd.jiasuqi.gameboost.mode.UseTransballsRespData
import com.dd.jiasuqi.gameboost.mode.VisitCtrStrReq
import com.dd.jiasuqi.gameboost.mode.VisitCtrStrResp
import com.dd.jiasuqi.gameboost.mode.gameToolReq
import com.dd.jiasuqi.gameboost.user.UserInfo
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Nothing implements this interface by hand; a Retrofit instance creates a proxy for it. A suspend
 * method that returns the body type throws HttpException on a non-2xx status and an IOException on
 * a network failure, so callers need try/catch. The one Call-returning method reports these
 * through the Call instead.
 */
interface ApiService {
    /**
     * Keeps the constant reachable as ApiService.BASE_URL without an instance, for whoever builds
     * the Retrofit client.
     */
    companion object {
        /**
         * Retrofit rejects a base URL that does not end in "/". Relative paths resolve against it,
         * and since the base has no path segment, "api/user/speed/log" and
         * "/api/user/speed/report/game/ip" both land directly under the host root. A method whose
         * annotation holds a full URL ignores this constant entirely.
         */
        const val BASE_URL = "https://api.speedapp.example/"
    }

    /**
     * The token travels only in the header. Its default reads UserInfo.token at call time, so
     * passing an explicit value refreshes with a token other than the stored one. The payload is
     * typed Any, so only the wrapper's own fields are of use to callers.
     */
    @POST("api/v1/mobile/flush/")
    suspend fun refreshToken(@Header("token") token: String = UserInfo.token): ApiResponse<Any>

    @Streaming
    @Headers("Cache-Control: public, max-age=0") //禁用缓存
    @GET("http://203.0.113.10/hosts/hostlist.txt")
    fun getIpAndDomain(): Call<ResponseBody>

    /**
     * Takes the same VisitCtrStrReq as getVisitCtlStr but resolves against BASE_URL and decodes
     * into IpListResp rather than VisitCtrStrResp. The leading "/" changes nothing here because
     * the base URL has no path of its own.
     */
    @POST("/api/user/speed/get/game/ip")
    suspend fun getIps(@Body req: VisitCtrStrReq): ApiResponse<IpListResp>

    /**
     * A full URL, so this call stays on its own host whatever BASE_URL is set to; building the
     * shared VisitCtrStrReq differently for one of the two calls affects only that call.
     */
    @POST("https://mobile-api.speedapp.example/api/v2/new_mobile_app/game/server/visit/ctl")
    suspend fun getVisitCtlStr(@Body req: VisitCtrStrReq): ApiResponse<VisitCtrStrResp>


    /**
     * The response is typed Any, so no payload model is decoded; success can only be judged from
     * the wrapper.
     */
    @POST("/api/user/speed/report/game/ip")
    suspend fun uploadIp(@Body req: UploadIpReq): ApiResponse<Any>

    // 获取socks5信息（三个地址，超时均为2秒）
    @Headers("CONNECT_TIMEOUT:2000", "READ_TIMEOUT:2000", "WRITE_TIMEOUT:2000")
    @POST("http://mobile-dbserver.otherboost.example:9001/api/verify/mobile")
    suspend fun getSocks5Info(@Body req: Socks5ReqData): ApiResponseSocks5

    /**
     * Second of three endpoints that take the same Socks5ReqData and return ApiResponseSocks5
     * instead of the generic wrapper. The same three headers, each with the value 2000, are
     * attached to every one of them. Which of getSocks5Info, getSocks5Info1 and getSocks5Info2 is
     * tried, and in what order, is left to the caller.
     */
    @Headers("CONNECT_TIMEOUT:2000", "READ_TIMEOUT:2000", "WRITE_TIMEOUT:2000")
    @POST("https://mb.speedapp.example/api/verify/mobile")
    suspend fun getSocks5Info1(@Body req: Socks5ReqData): ApiResponseSocks5

    /**
     * Like the first socks5 endpoint and the hosts list, this one is plain http on a non-default
     * port. From Android 9 on, cleartext traffic is blocked unless the app's network security
     * configuration allows it for that host.
     */
    @Headers("CONNECT_TIMEOUT:2000", "READ_TIMEOUT:2000", "WRITE_TIMEOUT:2000")
    @POST("http://203.0.113.20:9001/api/verify/mobile")
    suspend fun getSocks5Info2(@Body req: Socks5ReqData): ApiResponseSocks5


    /**
     * 切换go天数
     * token
     */
    @POST("api/user/speed/switch")
    suspend fun switchVipTime(
        @Header("user_id") token: String = UserInfo.userId,
        @Body req: SwitchVipTimeReqData
    ): ApiResponse<Any>

    /**
     * 获取公告
     */
    @GET("api/v2/new_mobile_app/game/notice/msg")
    suspend fun getGonggao(): ApiResponse<GonggaoResp>

    /**
     * 获取使用日志
     * token
     */
    @POST("api/user/speed/log")
    suspend fun getUseLog(@Header("user_id") token: String = UserInfo.userId): ApiResponse<List<UseLogData>>

    /**
     * 上传测试结果
     */
    @POST("api/v2/new_mobile_app/speed/speed_test")
    suspend fun nodeSpeedPart2(@Body req: TestSpeedPart2Req): ApiResponse<TestSpeedPart2Resp>

    // 获取节点
    @POST("api/v2/new_mobile_app/game/get_nodes")
    suspend fun getNodes(@Body req: NodesReq): ApiResponse<List<NodesData>>

    /**
     * 热门游戏
     * os:android 表示安卓
     */
    @POST("api/v2/new_mobile_app/game/list_hot")
    suspend fun hotGameList(@Header("os") os: String = "android") : ApiResponse<List<ServerData>>

    /**
     * 分类列表(国内国外)
     */
    @POST("api/v2/new_mobile_app/game/category_list")
    suspend fun getCnForeignGameList(@Body req: CnGameListReq) : ApiResponse<List<ServerData>>

    /**
     * 预约列表
     */
    @POST("api/v2/new_mobile_app/game/appointment")
    suspend fun getAppointmentList(
        @Body req: AppointmentGameReq,
        @Header("user_id") userId: String = UserInfo.userId
    ): ApiResponse<List<ServerData>>

    /**
     * Returns a single GameDetailResp rather than a list. Every parameter goes in the body; no
     * user header is sent.
     */
    @POST("api/v2/new_mobile_app/game/details")
    suspend fun getGameDetails(@Body req: GameDetailReq) : ApiResponse<GameDetailResp>

    // 获取分区域服务器信息
    @POST("api/v2/new_mobile_app/game/get_area_server")
    suspend fun getAreaServer(@Body req: GameServerReq) : ApiResponse<List<ServerData>>

    // 搜索游戏
    @POST("api/v2/new_mobile_app/game/search")
    suspend fun searchGame(@Body req: SearchGameReq) : ApiResponse<List<ServerData>>

    // 用户申请加速游戏
    @POST("api/v2/new_mobile_app/game/apply_for")
    suspend fun applyGame(@Body req: ApplyGameReqData) : ApiResponse<Any>

    // 用户使用异常 申请
    @GET("api/v2/new_mobile_app/game/apply_for_blacklist")
    suspend fun getApplyBlackList() : ApiResponse<List<ApplyBlackListResp>>

    // 常见问题id列表
    @POST("api/v2/new_mobile_app/game/faq/get_faq_columns")
    suspend fun getHelperCenterQAList(@Body req: QAListReqData) : ApiResponse<QAListRespData>

    // 列表对应常见问题
    @POST("api/v2/new_mobile_app/game/faq/get_faq_list")
    suspend fun commonProblem(@Body req: CommonProblemReqData) : ApiResponse<CommonProblemData>

    // 版本升级
    @POST("api/v2/new_mobile_app/game/update/check")
    suspend fun getUpdateV2() : ApiResponse<UpdateV2Data>

    // 是否支持下载
    @POST("api/v2/new_mobile_app/game/support/download")
    suspend fun isSupportDownload() : ApiResponse<IsSupportDownloadResp>


    // 自动添加游戏
    @POST("api/v2/new_mobile_app/game/add_game")
    suspend fun addGame(
        @Body gameid: AddGames,
        @Header("token") userId: String
    ) : ApiResponse<Any>

    // 获取自定义列表
    @POST("api/v2/new_mobile_app/game/columns/list")
    suspend fun getGameColum(@Body req:EmptyPostReqData = EmptyPostReqData()) : ApiResponse<List<GameColumRespData>>

    // 根据 列表ID查找游戏列表
    @POST("api/v2/new_mobile_app/game/game_by_column/list")
    suspend fun getGameListByColumID(@Body req:MoreGameListReq) : ApiResponse<List<GameColumRespData>>

    // 日志上报
    @POST("api/user_behavior/user_action/reported")
    suspend fun Dadian(@Body req:DadianReq) : ApiResponse<Any>

    // 注销发送验证码
    @POST("api/v2/new_mobile_app/game/send_logout_code")
    suspend fun logoutSendCode(@Body req:LogoutSendCodeReq) : ApiResponse<Any>

    // 注销验证验证码
    @POST("api/v2/new_mobile_app/game/check_logout_code")
    suspend fun checkLogoutCode(@Body req:CheckLogoutCodeReq) : ApiResponse<Any>

    // 老订阅用户，每日签到是否抽奖
    @GET("api/v2/new_mobile_app/game/activity/get/lottery/item")
    suspend fun getLotteryTimes() : ApiResponse<LotteryTimesData>

    // 老订阅用户，每日签到领抽奖次数
    @POST("api/v2/new_mobile_app/game/activity/user/create/lottery")
    suspend fun addLottery(@Body req:AddLotteryReqData): ApiResponse<Any>

    // 我的礼包列表
    @POST("api/v2/new_mobile_app/game/activity/user/item")
    suspend fun userPubgGift(@Body req: ChargeHistoryReqData = ChargeHistoryReqData()) : ApiResponse<PubgMyGiftListData>

    // 老订阅用户抽奖动作
    @POST("api/v2/new_mobile_app/game/activity/user/lottery")
    suspend fun choujiang() : ApiResponse<ChoujiangResultData>

    // 获取登录验证码
    @GET("api/v1/yb_login/gw/login_send")
    suspend fun sendCode(
        @Query("type") type: String = "android_phone_login",
        @Query("phone") phone: String,
        @Query("ticket") ticket: String,
        @Query("randstr") randstr: String
    ) : ApiResponse<Any>


    // 自动测速上报
    @POST("api/v2/new_mobile_app/speed/report")
    suspend fun uploadTestSpeed(@Body req: TestSpeedUploadData): ApiResponse<Any>

    // 使用翻译球
    @POST("api/user/translation_package/use")
    suspend fun useTransBall(@Header("user_id") userId: String = UserInfo.userId): ApiResponse<UseTransballsRespData>

    // 翻译球列表
    @POST("api/user/translation_package/get")
    suspend fun getTransBallList(@Header("user_id") userId: String = UserInfo.userId): ApiResponse<TransballsListRespData>


    /**
     * A full URL on a separate host, so BASE_URL does not apply. The token comes second with a
     * default, so a caller may pass only req positionally. The trailing comma after the last
     * parameter is legal Kotlin and has no effect.
     */
    @POST("https://weal-api.speedapp.example/api/v1/anchor/card_exchange")
    suspend fun codeExchange(
        @Body req: CodeExchangeReqData,
        @Header("token") token: String = UserInfo.token,
    ): ApiResponse<CodeExchangeRespData>

    // 公告
    @POST("api/v2/new_mobile_app/game/msg/office_notice")
    suspend fun getTMNotice(
        @Header("user_id") token: String = UserInfo.userId,
        @Body req: NoticeReqData
    ): ApiResponse<SysMessageData>

    // 活动
    @POST("api/v2/new_mobile_app/game/msg/activity")
    suspend fun getActivityMsg(
        @Header("user_id") token: String = UserInfo.userId,
        @Body req: ActivityMsgsReqData = ActivityMsgsReqData()
    ): ApiResponse<List<ActivityMsgsData>>


    /**
     * Overloads the one-argument getGameToolsInfo below, and Kotlin picks between them by argument
     * type. Because token comes before req here, a call that relies on the default token must pass
     * the body by name (req = ...); a single positional argument would be taken as the token and
     * fail to compile. The same ordering holds for switchVipTime, getTMNotice, readMsg and
     * nameAuth.
     */
    @POST("https://api-common-client.speedapp.example/api/v1/game/tool_list_v2")
    suspend fun getGameToolsInfo(
        @Header("token") token: String = UserInfo.token,
        @Body req: gameToolReq
    ): ApiResponse<List<ToolDataResultV2>>

    /**
     * Has the same request and response types as the one-argument getGameToolsInfo that follows
     * but posts to a different host and path. Since the signatures match, calling the wrong one
     * still compiles and only the server reached differs. The trailing semicolon is legal and
     * changes nothing.
     */
    @POST("https://mobile-jzj.speedapp.example/api/v2/new_mobile_app/game_tool/list")
    suspend fun getGameActivityInfo(@Body req: GetNewGameActivitiesReq): ApiResponse<List<ToolDataResult>>;

    // 游戏工具
    @POST("/api/v2/new_mobile_app/game/tool/list")
    suspend fun getGameToolsInfo(@Body req: GetNewGameActivitiesReq): ApiResponse<List<ToolDataResult>>

    // 活动
    @GET("api/v2/new_mobile_app/game/mobile/activity")
    suspend fun GetActivities(
        @Query("type") type: Int,
        @Header("token") token: String = UserInfo.token
    ): ApiResponse<GetActivityData?>

    // 活动中心  消息列表
    @POST("api/v2/new_mobile_app/game/msg/activity")
    suspend fun getActivityCenterData(
        @Header("user_id") token: String = UserInfo.userId,
        @Body req: ActivityCenterReqData = ActivityCenterReqData()
    ): ApiResponse<GetActivityData>

    // 获取红点
    @POST("api/v2/new_mobile_app/game/msg/all_notice_status")
    suspend fun getUnRead(@Header("user_id") token: String = UserInfo.userId): ApiResponse<UnReadRespData>

    // 已读 未读
    @POST("api/v2/new_mobile_app/game/msg/update_read")
    suspend fun readMsg(
        @Header("user_id") token: String = UserInfo.userId,
        @Body req: ReadMsgReqData
    ): ApiResponse<Any>

    /**
     * The parameter is named token but fills the user_id header with UserInfo.userId by default.
     * The submission decodes no payload model; the outcome is read separately through
     * checkNameAuth, which returns CheckAuthResultData.
     */
    @POST("api/v2/new_mobile_app/user/real_name_auth")
    suspend fun nameAuth(
        @Header("user_id") token: String = UserInfo.userId,
        @Body req: RealNameAuthReqData
    ): ApiResponse<Any>

    // 查询实名认证结果
    @POST("api/v2/new_mobile_app/user/real_name_auth/check")
    suspend fun checkNameAuth(
        @Header("user_id") token: String = UserInfo.userId
    ): ApiResponse<CheckAuthResultData>

    // 社区拿二维码 群号
    @GET("api/v2/new_mobile_app/game/mobile/qq_info")
    suspend fun getQQInfo(): ApiResponse<QQInfo>

    /**
     * 获取广告跳转id
     */
    @GET("api/v2/new_mobile_app/game/ad/get")
    suspend fun getAdId(): ApiResponse<List<ADIdsResp>>

    // 激励视频信息
    @GET("api/v2/new_mobile_app/game/video_award")
    suspend fun getAwardVideoInfo(): ApiResponse<AwardVideoInfoResp>

    /*
    登录
     */
    @GET("api/v1/yb_login/gw/login_phone")
    suspend fun login(
        @Query("type") type: String = "android_phone_login",
        @Query("phone") phone: String,
        @Query("code") code: String
    ): ApiResponse<LoginResultData>

    // 一键登录
    @POST("api/v1/yb_login/mobile/login_sy")
    suspend fun loginOneKey(@Body req: ShanYanLoginData): ApiResponse<LoginResultData>


    // 获取公告，工具，活动 等 配置
    @POST("api/v2/new_mobile_app/game/config/get")
    suspend fun getAppLaunchConfig(@Body req: TMConfig):ApiResponse<List<TMConfigData<AppStartConfig>>>


    // 申请瞄准配置
    @POST("api/v2/new_mobile_app/game/front_sight/info")
    suspend fun getAimConfig(@Body req: AimConfigReqData):ApiResponse<AimConfigRespData>

    // 请求支持的游戏
    @POST("api/v2/new_mobile_app/game/support/list")
    suspend fun getAllSupportGames(): ApiResponse<List<AllSupportGames>>

    /**
     * A plain GET with no user header, query or body, so the request is identical for every
     * caller; the payload is a list of DuckConfigData.
     */
    @GET("api/v2/new_mobile_app/game/eey_list")
    suspend fun getDuckConfig(): ApiResponse<List<DuckConfigData>>

    /**
     * Sends a TransBallsConfigReq and gets back one TransBallsConfigResp, whereas
     * getTransBallGames below returns a list covering all games.
     */
    @POST("api/v2/new_mobile_app/support/get_game_lang_conf")
    suspend fun getTransBallConfig(@Body req: TransBallsConfigReq):ApiResponse<TransBallsConfigResp>

    /**
     * The default argument builds a new TransBallsGamesListReq on each call, so callers may omit
     * the body entirely. To send different fields, the caller passes its own instance.
     */
    @POST("api/v2/new_mobile_app/support/all_game_lang_conf")
    suspend fun getTransBallGames(@Body req: TransBallsGamesListReq = TransBallsGamesListReq()):ApiResponse<List<TransBallsGamesListResp>>

    /**
     * 登出
     */
    @POST("api/v2/new_mobile_app/game/logout")
    suspend fun logout(@Header("user_id") token: String = UserInfo.userId): ApiResponse<Any>

    /**
     * 获取分享码
     */
    @GET("api/v2/new_mobile_app/game/share/conf/get")
    suspend fun getShareInfo(): ApiResponse<ShareInfoData>


    /**
     * 分享完成
     */
    @POST("api/v2/new_mobile_app/game/share/callback")
    suspend fun shareFinish(@Body req: ShareFinishReq): ApiResponse<Any>

    /**
     * 获取加速反馈配置
     */
    @GET("api/v2/new_mobile_app/game/accfeedback/get")
    suspend fun getAccFeedbackConfig(): ApiResponse<AccFeedBackConfig>

    /**
     * 加速反馈上报
     */
    @GET("/api/v2/new_mobile_app/game/accfeedback/report")
    suspend fun accFeedbackReport(): ApiResponse<Any>

    /**
     * 获取自动停止按钮状态
     */
    @GET("api/user/speed/get_cron_switch_state")
    suspend fun getAutoStopBtnState(@Header("user_id") token: String = UserInfo.userId): ApiResponse<AutoStopResp>

    /**
     * 设置自动停止按钮状态
     */
    @POST("api/user/speed/set_cron_switch")
    suspend fun setAutoStop(@Body req: AutoStopReq): ApiResponse<Any>

    /**
     * 上报和心跳
     */
    @POST("api/v2/new_mobile_app/user/heart_beat")
    suspend fun heartBeat(
        @Header("token") token: String
    ): ApiResponse<LoginResultData.UserInfo>

}
