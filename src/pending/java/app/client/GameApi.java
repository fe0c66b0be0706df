/*
 * Declares the client's HTTP endpoints as annotated interface methods. Each annotation gives the
 * verb and either a path or a full URL. @Query, @Header and @Body map parameters into the request,
 * and the last parameter, a Continuation, receives the typed result, usually wrapped in
 * ApiResponse. Paths without a host are relative, while full URLs send the call to other hosts.
 * DefaultImpls holds the default-argument entry points: a bit mask picks which parameters get
 * replaced, and most replacements read the current token or user id from AppSettings at call time,
 * so those values must be set before such calls. getHostList is the only method that returns a
 * Call instead of using a Continuation.
 */
package app.client;

import com.tm.jiasuqi.gameboost.base.ApiResponse;
import com.tm.jiasuqi.gameboost.base.ApiResponseSocks5;
import com.tm.jiasuqi.gameboost.db.AllSupportGames;
import com.tm.jiasuqi.gameboost.db.Socks5ReqData;
import com.tm.jiasuqi.gameboost.mode.ADIdsResp;
import com.tm.jiasuqi.gameboost.mode.AccFeedBackConfig;
import com.tm.jiasuqi.gameboost.mode.AccGuideData;
import com.tm.jiasuqi.gameboost.mode.AccGuideReq;
import com.tm.jiasuqi.gameboost.mode.ActivityCenterReqData;
import com.tm.jiasuqi.gameboost.mode.ActivityMsgsData;
import com.tm.jiasuqi.gameboost.mode.ActivityMsgsReqData;
import com.tm.jiasuqi.gameboost.mode.AddGames;
import com.tm.jiasuqi.gameboost.mode.AddLotteryReqData;
import com.tm.jiasuqi.gameboost.mode.AimConfigReqData;
import com.tm.jiasuqi.gameboost.mode.AimConfigRespData;
import com.tm.jiasuqi.gameboost.mode.AppStartConfig;
import com.tm.jiasuqi.gameboost.mode.ApplyBlackListResp;
import com.tm.jiasuqi.gameboost.mode.ApplyGameReqData;
import com.tm.jiasuqi.gameboost.mode.AppointmentGameReq;
import com.tm.jiasuqi.gameboost.mode.AwardVideoInfoResp;
import com.tm.jiasuqi.gameboost.mode.ChargeHistoryData;
import com.tm.jiasuqi.gameboost.mode.ChargeHistoryReqData;
import com.tm.jiasuqi.gameboost.mode.CheckAuthResultData;
import com.tm.jiasuqi.gameboost.mode.CheckLogoutCodeReq;
import com.tm.jiasuqi.gameboost.mode.CheckVisitCtrlResp;
import com.tm.jiasuqi.gameboost.mode.CnGameListReq;
import com.tm.jiasuqi.gameboost.mode.CodeExchangeReqData;
import com.tm.jiasuqi.gameboost.mode.CodeExchangeRespData;
import com.tm.jiasuqi.gameboost.mode.CommonProblemData;
import com.tm.jiasuqi.gameboost.mode.CommonProblemReqData;
import com.tm.jiasuqi.gameboost.mode.DadianReq;
import com.tm.jiasuqi.gameboost.mode.EmptyPostReqData;
import com.tm.jiasuqi.gameboost.mode.FeedbackReqData;
import com.tm.jiasuqi.gameboost.mode.GameColumRespData;
import com.tm.jiasuqi.gameboost.mode.GameDetailDataV2;
import com.tm.jiasuqi.gameboost.mode.GameDetailReq;
import com.tm.jiasuqi.gameboost.mode.GameDetailResp;
import com.tm.jiasuqi.gameboost.mode.GameServerReq;
import com.tm.jiasuqi.gameboost.mode.GetActivityData;
import com.tm.jiasuqi.gameboost.mode.GetNewGameActivitiesReq;
import com.tm.jiasuqi.gameboost.mode.GetProduct;
import com.tm.jiasuqi.gameboost.mode.GonggaoResp;
import com.tm.jiasuqi.gameboost.mode.IpListResp;
import com.tm.jiasuqi.gameboost.mode.IsSupportDownloadResp;
import com.tm.jiasuqi.gameboost.mode.IssueCheckResultData;
import com.tm.jiasuqi.gameboost.mode.LoginResultData;
import com.tm.jiasuqi.gameboost.mode.LogoutReqData;
import com.tm.jiasuqi.gameboost.mode.MoreGameListReq;
import com.tm.jiasuqi.gameboost.mode.NodeResult;
import com.tm.jiasuqi.gameboost.mode.NodesReq;
import com.tm.jiasuqi.gameboost.mode.NoticeReqData;
import com.tm.jiasuqi.gameboost.mode.OkResponseUpload;
import com.tm.jiasuqi.gameboost.mode.OppoUploadBody;
import com.tm.jiasuqi.gameboost.mode.OrderDataReq;
import com.tm.jiasuqi.gameboost.mode.OrderDataV2;
import com.tm.jiasuqi.gameboost.mode.OtherReq;
import com.tm.jiasuqi.gameboost.mode.Product;
import com.tm.jiasuqi.gameboost.mode.QAListReqData;
import com.tm.jiasuqi.gameboost.mode.QAListRespData;
import com.tm.jiasuqi.gameboost.mode.QQInfo;
import com.tm.jiasuqi.gameboost.mode.ReadMsgReqData;
import com.tm.jiasuqi.gameboost.mode.RealNameAuthReqData;
import com.tm.jiasuqi.gameboost.mode.SearchGameReq;
import com.tm.jiasuqi.gameboost.mode.ServerData;
import com.tm.jiasuqi.gameboost.mode.ShanYanLoginData;
import com.tm.jiasuqi.gameboost.mode.ShareInfoData;
import com.tm.jiasuqi.gameboost.mode.ShowFeedbackData;
import com.tm.jiasuqi.gameboost.mode.SwitchVipTimeReqData;
import com.tm.jiasuqi.gameboost.mode.SysMessageData;
import com.tm.jiasuqi.gameboost.mode.TestSpeedPart2Req;
import com.tm.jiasuqi.gameboost.mode.TestSpeedPart2Resp;
import com.tm.jiasuqi.gameboost.mode.TestSpeedUploadData;
import com.tm.jiasuqi.gameboost.mode.ToolDataResult;
import com.tm.jiasuqi.gameboost.mode.ToolDataResultV2;
import com.tm.jiasuqi.gameboost.mode.UnReadRespData;
import com.tm.jiasuqi.gameboost.mode.UpdateV2Data;
import com.tm.jiasuqi.gameboost.mode.UploadIpReq;
import com.tm.jiasuqi.gameboost.mode.UploadSensorData;
import com.tm.jiasuqi.gameboost.mode.VisitCtrStrReq;
import com.tm.jiasuqi.gameboost.mode.VisitCtrStrResp;
import com.tm.jiasuqi.gameboost.mode.gameToolReq;

import java.util.List;

import app.user.AppSettings;

import ob.NotNull;
import ob.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import qb.Call;

import r8.Continuation;

import sb.GET;
import sb.Header;
import sb.Query;
import sb.POST;
import sb.Headers;
import sb.Body;
import sb.Streaming;

/**
 * Methods have no bodies; every request is fully described by its annotations and parameter list.
 * Each Continuation-taking method returns Object and gets its typed response through that last
 * argument, so the generic type on the Continuation is the only place the response shape is
 * stated. Several endpoints share an address but differ in inputs: sendCode and logoutSendCode
 * both hit login_send with their query parameters in different orders, and getActivityMsg and
 * getActivityCenterData both post to msg/activity with different body and response types.
 */
public interface GameApi {

    /**
     * Base for the relative paths such as api/v2/new_mobile_app/... Its path is just "/", so under
     * standard URL resolution a leading slash, as in getToolList, getGameIps or reportAccFeedback,
     * gives the same address as the relative form. getServerVisitControl spells out this same host
     * as a full URL.
     */
    public static final String BASE_URL = "https://api.speedapp.example/";
    /**
     * Interface fields are implicitly public static final. This one points at the single Companion
     * instance, so GameApi.COMPANION and Companion.INSTANCE are the same object.
     */
    public static final Companion COMPANION = Companion.INSTANCE;


    /**
     * Holder with a second copy of BASE_URL. The two constants carry the same string, so a change
     * to the base address must be made in both places or readers of each will disagree.
     */
    public static final class Companion {

        public static final String BASE_URL = "https://api.speedapp.example/";
        /**
         * Created once when Companion is initialised; with the private constructor below, this is
         * the only instance that can exist.
         */
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }

    }


    /**
     * 手机号验证码登录
     */
    @GET("api/v1/yb_login/gw/login_phone")
    Object login(@Query("type") String type, @Query("phone") String phone, @Query("code") String code, Continuation<? super ApiResponse<LoginResultData>> continuation);

    /**
     * 获取活动
     */
    @GET("api/v2/new_mobile_app/game/mobile/activity")
    Object getActivities(@Query("type") int req, @Header("token") String token, Continuation<? super ApiResponse<GetActivityData>> continuation);

    /**
     * 创建抽奖
     */
    @POST("api/v2/new_mobile_app/game/activity/user/create/lottery")
    Object createLottery(@Body AddLotteryReqData req, Continuation<? super ApiResponse<? extends Object>> continuation);

    /**
     * 发送登录验证码
     */
    @GET("https://api-login.speedapp.example/api/v1/yb_login/gw/login_send")
    Object sendCode(@Query("type") String req, @Query("phone") String phone, @Query("ticket") String ticket, @Query("randstr") String randstr, Continuation<? super ApiResponse<? extends Object>> continuation);

    /**
     * heartBeat
     */
    @POST("api/v2/new_mobile_app/user/heart_beat")
    Object heartBeat(@Body OtherReq req, Continuation<? super ApiResponse<LoginResultData.UserInfo>> continuation);


    /**
     * 求测速结果
     */
    @POST("api/v2/new_mobile_app/speed/speed_test")
    Object runSpeedTest(@Body TestSpeedPart2Req req, Continuation<? super ApiResponse<TestSpeedPart2Resp>> continuation);

    /**
     * First of three verify/mobile endpoints that take the same Socks5ReqData and answer with
     * ApiResponseSocks5 instead of the ApiResponse envelope used elsewhere. This one goes over
     * plain http to port 9001 of a separate host. The Headers annotation adds CONNECT_TIMEOUT,
     * READ_TIMEOUT and WRITE_TIMEOUT entries, each with the value 2000, to every request it
     * builds.
     */
    @POST("http://auth.desktop-app.example:9001/api/verify/mobile")
    @Headers({"CONNECT_TIMEOUT:2000", "READ_TIMEOUT:2000", "WRITE_TIMEOUT:2000"})
    Object verifyMobilePcjsq(@Body Socks5ReqData req, Continuation<? super ApiResponseSocks5> continuation);

    /**
     * Same body and response type as verifyMobilePcjsq, but sent over https to the auth host, with
     * the same three 2000-valued header entries.
     */
    @POST("https://auth.speedapp.example/api/verify/mobile")
    @Headers({"CONNECT_TIMEOUT:2000", "READ_TIMEOUT:2000", "WRITE_TIMEOUT:2000"})
    Object verifyMobileTmAuth(@Body Socks5ReqData req, Continuation<? super ApiResponseSocks5> continuation);

    /**
     * Reaches the verify endpoint by a literal IP address over http on port 9001. Unlike the two
     * verify methods above, it carries no timeout header entries.
     */
    @POST("http://203.0.113.20:9001/api/verify/mobile")
    Object verifyMobileRelay(@Body Socks5ReqData req, Continuation<? super ApiResponseSocks5> continuation);

    /**
     * Posts the same Socks5ReqData body to a client/num endpoint on its own host and reads the
     * same ApiResponseSocks5 type. Like verifyMobileRelay, it has no timeout header entries.
     */
    @POST("https://api-common-ds.speedapp.example/api/v1/client/num")
    Object reportClientNum(@Body Socks5ReqData req, Continuation<? super ApiResponseSocks5> continuation);


    /**
     * 绑定微信
     */
    @GET("https://api-login.speedapp.example/api/v1/yb_login/mobile/bind_wx")
    Object bingWx(@Query("code") String code, @Header("token") String token, @Query("type") String type, Continuation<? super ApiResponse<? extends Object>> continuation);

    /**
     * 注销账号
     */
    @POST("https://api-login.speedapp.example/api/v1/yb_login/mobile/delete_account")
    Object logout(@Header("user_id") String user_id, @Body LogoutReqData vip, Continuation<? super ApiResponse<? extends Object>> continuation);


    /**
     * Posts a CheckLogoutCodeReq to a relative path. The data type is a wildcard, so callers can
     * rely only on the ApiResponse envelope and not on a typed payload.
     */
    @POST("api/v2/new_mobile_app/game/check_logout_code")
    Object checkLogoutCode(@Body CheckLogoutCodeReq vip, Continuation<? super ApiResponse<? extends Object>> continuation);

    /**
     * 广告内容
     */
    @GET("api/v2/new_mobile_app/game/ad/get")
    Object getAdIds(Continuation<? super ApiResponse<? extends List<ADIdsResp>>> continuation);


    /**
     * 更新/是否需要更新
     */
    @POST("api/v2/new_mobile_app/game/update/check_new")
    Object checkUpdate(Continuation<? super ApiResponse<UpdateV2Data>> continuation);

    /**
     * The os=android query is part of the fixed URL, so no parameter can change it; getGameIntro
     * follows the same pattern and adds only game_id.
     */
    @GET("https://api-common-client.speedapp.example/api/v1/game/config?os=android")
    Object getAppConfig(Continuation<? super ApiResponse<AppStartConfig>> continuation);

    /**
     * 工具列表
     */
    @POST("/api/v2/new_mobile_app/game/tool/list")
    Object getToolList(@Body GetNewGameActivitiesReq req, Continuation<? super ApiResponse<? extends List<ToolDataResult>>> continuation);


    /**
     * 工具列表
     */
    @POST("https://api-common-client.speedapp.example/api/v1/game/tool_list_v2")
    Object getGameToolsInfo(@Header("token") String token, @Body gameToolReq req, Continuation<? super ApiResponse<? extends List<ToolDataResultV2>>> continuation);

    /**
     * 工具列表
     */
    @POST("https://mobile-tools.speedapp.example/api/v2/new_mobile_app/game_tool/list")
    Object getGameToolList(@Body GetNewGameActivitiesReq req, Continuation<? super ApiResponse<? extends List<ToolDataResult>>> continuation);


    /**
     * 热门游戏
     */
    @POST("api/v2/new_mobile_app/game/list_hot")
    Object hotGameList(@Header("os") String os, Continuation<? super ApiResponse<? extends List<ServerData>>> continuation);

    /**
     * 游戏列表
     */
    @POST("api/v2/new_mobile_app/game/category_list")
    Object getCategoryGames(@Body CnGameListReq vip, Continuation<? super ApiResponse<? extends List<ServerData>>> continuation);


    /**
     * 搜索
     */
    @POST("api/v2/new_mobile_app/game/search")
    Object searchGames(@Body SearchGameReq vip, Continuation<? super ApiResponse<? extends List<ServerData>>> continuation);

    /**
     * 游戏介绍
     */
    @GET("https://api-common-client.speedapp.example/api/v1/game/intro?os=android")
    Object getGameIntro(@Query("game_id") String game_id, Continuation<? super ApiResponse<GameDetailDataV2>> continuation);

    /**
     * 游戏详情
     */
    @POST("api/v2/new_mobile_app/game/details")
    Object getGameDetails(@Body GameDetailReq vip, Continuation<? super ApiResponse<GameDetailResp>> continuation);


    /**
     * 游戏列表页面的tab列表
     */
    @POST("api/v2/new_mobile_app/game/columns/list")
    Object getGameColum(@Body EmptyPostReqData vip, Continuation<? super ApiResponse<? extends List<GameColumRespData>>> continuation);


    /**
     * 按栏目获取游戏列表
     */
    @POST("api/v2/new_mobile_app/game/game_by_column/list")
    Object getGamesByColumn(@Body MoreGameListReq vip, Continuation<? super ApiResponse<? extends List<GameColumRespData>>> continuation);


    /**
     * 提供可以加速的游戏列表
     */
    @POST("api/v2/new_mobile_app/game/support/list")
    Object getSupportedGames(Continuation<? super ApiResponse<? extends List<AllSupportGames>>> continuation);

    /**
     * 检查是否支持下载代理
     */
    @POST("api/v2/new_mobile_app/game/support/download")
    Object checkDownloadSupport(Continuation<? super ApiResponse<IsSupportDownloadResp>> continuation);

    /**
     * 区服
     */
    @POST("api/v2/new_mobile_app/game/get_area_server")
    Object getAreaServers(@Body GameServerReq vip, Continuation<? super ApiResponse<? extends List<ServerData>>> continuation);


    /**
     * 获取节点
     */
    @POST("api/v2/new_mobile_app/game/get_nodes/v3")
    Object getNodes(@Body NodesReq vip, Continuation<? super ApiResponse<NodeResult>> continuation);

    /**
     * 预约游戏
     */
    @POST("api/v2/new_mobile_app/game/appointment")
    Object makeAppointment(@Body AppointmentGameReq vip, Continuation<? super ApiResponse<? extends List<ServerData>>> continuation);


    /**
     * 游戏ip
     */
    @POST("/api/user/speed/get/game/ip")
    Object getGameIps(@Body VisitCtrStrReq vip, Continuation<? super ApiResponse<IpListResp>> continuation);

    /**
     * 上报游戏ip
     */
    @POST("/api/user/speed/report/game/ip")
    Object reportGameIp(@Body UploadIpReq req, Continuation<? super ApiResponse<? extends Object>> continuation);

    /**
     * 区服访问控制
     */
    @POST("https://api.speedapp.example/api/v2/new_mobile_app/game/server/visit/ctl")
    Object getServerVisitControl(@Body VisitCtrStrReq vip, Continuation<? super ApiResponse<VisitCtrStrResp>> continuation);


    /**
     * QQ信息
     */
    @GET("api/v2/new_mobile_app/game/mobile/qq_info")
    Object getQqInfo(Continuation<? super ApiResponse<QQInfo>> continuation);

    /**
     * 获取瞄准配置
     */
    @POST("api/v2/new_mobile_app/game/front_sight/info")
    Object getAimConfig(@Body AimConfigReqData vip, Continuation<? super ApiResponse<AimConfigRespData>> continuation);


    /**
     * 激励视频信息
     */
    @GET("api/v2/new_mobile_app/game/video_award")
    Object getVideoAward(Continuation<? super ApiResponse<AwardVideoInfoResp>> continuation);

    /**
     * 申请黑名单
     */
    @GET("api/v2/new_mobile_app/game/apply_for_blacklist")
    Object getApplyBlacklist(Continuation<? super ApiResponse<? extends List<ApplyBlackListResp>>> continuation);

    /**
     * 访问控制检查
     */
    @GET("https://api-common-client.speedapp.example/api/v1/game/mobile_visit_control")
    Object checkVisitControl(@Query("game_id") @Nullable Integer gameId, @Query("os") String os, @Query("server_id") @Nullable Integer serverId, Continuation<? super ApiResponse<CheckVisitCtrlResp>> continuation);

    /**
     * 公告信息
     */
    @GET("api/v2/new_mobile_app/game/notice/msg")
    Object getNotice(Continuation<? super ApiResponse<GonggaoResp>> continuation);

    /**
     * 通用上传
     */
    @POST("https://new-game.speedapp.example/api/v1/game/common_upload")
    Object uploadCommon(@Body RequestBody req, Continuation<? super OkResponseUpload> continuation);


    /**
     * 上传传感器数据
     */
    @POST("https://data-api.speedapp.example/api/v1/mobile_data")
    Object uploadSensorData(@Body UploadSensorData req, Continuation<? super ApiResponse<? extends List<String>>> continuation);


    /**
     * 加速引导
     */
    @POST("https://api-common-client.speedapp.example/api/v1/game/accelerator/guide")
    Object getAccGuide(@Body AccGuideReq req, Continuation<? super ApiResponse<? extends List<AccGuideData>>> continuation);

    /**
     * 常见问题分类
     */
    @POST("api/v2/new_mobile_app/game/faq/get_faq_columns")
    Object getFaqColumns(@Body QAListReqData vip, Continuation<? super ApiResponse<QAListRespData>> continuation);

    /**
     * 常见问题列表
     */
    @POST("api/v2/new_mobile_app/game/faq/get_faq_list")
    Object getFaqList(@Body CommonProblemReqData vip, Continuation<? super ApiResponse<CommonProblemData>> continuation);

    /**
     * 反馈信息
     */
    @POST("https://mobile-api.speedapp.example/api/common/app/feedback")
    Object submitFeedback(@Body FeedbackReqData vip, Continuation<? super ApiResponse<? extends Object>> continuation);

    /**
     * 查询充值记录
     */
    @POST("api/v2/new_mobile_app/user/pay/history_order")
    Object getChargeHistory(@Header("user_id") String user_id, @Body ChargeHistoryReqData vip, Continuation<? super ApiResponse<ChargeHistoryData>> continuation);

    /**
     * 提交订单
     */
    @POST("api/v2/new_mobile_app/user/pay/sub_commit")
    Object submitOrder(@Body OrderDataReq vip, Continuation<? super ApiResponse<OrderDataV2>> continuation);


    /**
     * 加速反馈配置
     */
    @GET("api/v2/new_mobile_app/game/accfeedback/get")
    Object getAccFeedbackConfig(Continuation<? super ApiResponse<AccFeedBackConfig>> continuation);

    /**
     * 加速反馈上报
     */
    @GET("/api/v2/new_mobile_app/game/accfeedback/report")
    Object reportAccFeedback(Continuation<? super ApiResponse<? extends Object>> continuation);


    /**
     * 申请游戏
     */
    @POST("api/v2/new_mobile_app/game/apply_for")
    Object applyGame(@Body ApplyGameReqData vip, Continuation<? super ApiResponse<? extends Object>> continuation);


    /**
     * 打点
     */
    @POST("api/user_behavior/user_action/reported")
    Object reportUserAction(@Body DadianReq vip, Continuation<? super ApiResponse<? extends Object>> continuation);


    /**
     * 客服工单
     */
    @GET("https://ticket.desktop-app.example/api/v1/client/issue/check")
    Object issueCheck(@Header("token") String token, @Header("os") String os, @Header("brand") String brand, Continuation<? super ApiResponse<IssueCheckResultData>> continuation);

    /**
     * Takes no parameters and reads ShowFeedbackData from the mobile-api host, the same host that
     * submitFeedback posts to.
     */
    @GET("https://mobile-api.speedapp.example/api/common/app/show_feedback")
    Object getShowFeedback(Continuation<? super ApiResponse<ShowFeedbackData>> continuation);


    /**
     * 获取个人未读信息状态
     */
    @POST("api/v2/new_mobile_app/game/msg/all_notice_status")
    Object getUnRead(@Header("user_id") String user_id, Continuation<? super ApiResponse<UnReadRespData>> continuation);

    /**
     * 分享配置
     */
    @GET("api/v2/new_mobile_app/game/share/conf/get")
    Object getShareInfo(Continuation<? super ApiResponse<ShareInfoData>> continuation);

    /**
     * 官方通知信息
     */
    @POST("api/v2/new_mobile_app/game/msg/office_notice")
    Object getTMNotice(@Header("user_id") String user_id, @Body NoticeReqData vip, Continuation<? super ApiResponse<SysMessageData>> continuation);

    /**
     * 读取消息
     */
    @POST("api/v2/new_mobile_app/game/msg/update_read")
    Object readMsg(@Header("user_id") String user_id, @Body ReadMsgReqData vip, Continuation<? super ApiResponse<? extends Object>> continuation);

    /**
     * 活动信息
     */
    @POST("api/v2/new_mobile_app/game/msg/activity")
    Object getActivityMsg(@Header("user_id") String user_id, @Body ActivityMsgsReqData vip, Continuation<? super ApiResponse<? extends List<ActivityMsgsData>>> continuation);

    /**
     * 个人活动信息
     */
    @POST("api/v2/new_mobile_app/game/msg/activity")
    Object getActivityCenterData(@Header("user_id") String user_id, @Body ActivityCenterReqData vip, Continuation<? super ApiResponse<GetActivityData>> continuation);

    /**
     * 兑换码
     */
    @POST("https://weal-api.speedapp.example/api/v1/anchor/card_exchange")
    Object codeExchange(@Body CodeExchangeReqData vip, @Header("token") String token, Continuation<? super ApiResponse<CodeExchangeRespData>> continuation);


    /**
     * 加游戏
     */
    @POST("api/v2/new_mobile_app/game/add_game")
    Object addGame(@Body AddGames vip, @Header("token") String token, Continuation<? super ApiResponse<? extends Object>> continuation);


    /**
     * 切换vip时间
     */
    @POST("api/user/speed/switch")
    Object switchVipTime(@Header("user_id") String user_id, @Body SwitchVipTimeReqData vip, Continuation<? super ApiResponse<? extends Object>> continuation);


    /**
     * 刷新token
     */
    @POST("api/v1/mobile/flush/")
    Object refreshToken(@Header("token") String token, Continuation<? super ApiResponse<? extends Object>> continuation);

    /**
     * 发起实名认证
     */
    @POST("api/v2/new_mobile_app/user/real_name_auth")
    Object nameAuth(@Header("user_id") String user_id, @Body RealNameAuthReqData vip, Continuation<? super ApiResponse<? extends Object>> continuation);

    /**
     * 检查实名认证状态
     */
    @POST("api/v2/new_mobile_app/user/real_name_auth/check")
    Object checkNameAuth(@Header("user_id") String user_id, Continuation<? super ApiResponse<CheckAuthResultData>> continuation);

    /**
     * 注销账号发送验证码
     */
    @GET("https://api-login.speedapp.example/api/v1/yb_login/gw/login_send")
    Object logoutSendCode(@Query("phone") String phone, @Query("randstr") String randstr, @Query("ticket") String ticket, @Query("type") String type, Continuation<? super ApiResponse<? extends Object>> continuation);

    /**
     * 闪验登录
     */
    @POST("api/v1/yb_login/mobile/login_sy")
    Object loginByShanYan(@Body ShanYanLoginData req, Continuation<? super ApiResponse<LoginResultData>> continuation);

    /**
     * 商品列表
     */
    @POST("api/v2/new_mobile_app/game/product/product_list")
    Object getProductList(@Body GetProduct vip, Continuation<? super ApiResponse<? extends List<Product>>> continuation);

    /**
     * 上报测速结果
     */
    @POST("api/user/speed/report/speed")
    Object reportSpeedTest(@Body TestSpeedUploadData req, Continuation<? super ApiResponse<? extends Object>> continuation);

    /**
     * 事件回调上报
     */
    @POST("api/user/speed/client/event/callback")
    Object reportOppoCallback(@Body OppoUploadBody req, Continuation<? super ApiResponse<? extends Object>> continuation);


    /**
     * The only method that returns a Call wrapping the raw ResponseBody and takes no Continuation,
     * so the caller has to execute the call and read and close the body itself. The request header
     * Cache-Control max-age=0 tells HTTP caches that any stored copy is already stale, so each
     * fetch of the plain-text host list is revalidated. The address is a literal IP over http.
     */
    @NotNull
    @Streaming
    @Headers("Cache-Control: public, max-age=0")
    @GET("http://203.0.113.10/speedapp/hostlist.txt")
    Call<ResponseBody> getHostList();

    /**
     * 带默认参数的调用，mask 中置位的参数使用默认值
     */
    final class DefaultImpls {
        /**
         * Mask bits follow parameter positions after api: 1 for type, 2 for token. Only token has
         * a default, so bit 1 changes nothing. Example: getActivities$default(api, 3, null, c, 2,
         * null) calls getActivities(3, <current token>, c), while mask 0 sends the null token as
         * given.
         */
        public static Object getActivities$default(GameApi api, int type, String token, Continuation continuation, int mask, Object marker) {
            // A non-null marker ends the call with UnsupportedOperationException before any
            // request is built; only a null marker goes on to the real method. Every method below
            // applies the same check.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: GetActivities");
            }
            // AppSettings is read when this line runs, not when the object is created, so a token
            // stored after login is picked up by the next call without any other change.
            return api.getActivities(type, (mask & 2) != 0 ? AppSettings.INSTANCE.getToken() : token, continuation);
        }

        /**
         * Bits: 1 for code, 2 for token, 4 for type. Code never has a default. Example: mask 6
         * sends the current AppSettings token with type "bind_wx"; mask 4 keeps the caller's token
         * and only fills in the type.
         */
        public static Object bingWx$default(GameApi api, String code, String token, String type, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bingWx");
            }
            // Both defaults are checked independently, so each of masks 2, 4 and 6 gives a
            // different request.
            return api.bingWx(code, (mask & 2) != 0 ? AppSettings.INSTANCE.getToken() : token, (mask & 4) != 0 ? "bind_wx" : type, continuation);
        }

        /**
         * Bit 1 swaps in AppSettings' current user id, which is sent as the user_id header.
         */
        public static Object checkNameAuth$default(GameApi api, String userId, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkNameAuth");
            }
            return api.checkNameAuth((mask & 1) != 0 ? AppSettings.INSTANCE.getUserId() : userId, continuation);
        }

        /**
         * Bit 2 covers the token, the second parameter. The CodeExchangeReqData body is passed
         * through in every case, so callers must supply it. Example: mask 2 sends the caller's
         * body with the stored token.
         */
        public static Object codeExchange$default(GameApi api, CodeExchangeReqData data, String token, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: codeExchange");
            }
            return api.codeExchange(data, (mask & 2) != 0 ? AppSettings.INSTANCE.getToken() : token, continuation);
        }

        /**
         * Bit 1 gives the current user id and bit 2 a new ActivityCenterReqData. For example, mask
         * 3 posts a default-built body for the stored user. A fresh object is made on each call,
         * so no body instance is shared between requests.
         */
        public static Object getActivityCenterData$default(GameApi api, String userId, ActivityCenterReqData data, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getActivityCenterData");
            }
            return api.getActivityCenterData((mask & 1) != 0 ? AppSettings.INSTANCE.getUserId() : userId, (mask & 2) != 0 ? new ActivityCenterReqData() : data,
                    continuation);
        }

        /**
         * Same two-bit scheme as getActivityCenterData$default, but with ActivityMsgsReqData. Both
         * endpoints post to msg/activity and differ only in the body and response type, so the
         * method is chosen by the data expected back: a list of ActivityMsgsData here, a
         * GetActivityData there.
         */
        public static Object getActivityMsg$default(GameApi api, String userId, ActivityMsgsReqData data, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getActivityMsg");
            }
            return api.getActivityMsg((mask & 1) != 0 ? AppSettings.INSTANCE.getUserId() : userId, (mask & 2) != 0 ? new ActivityMsgsReqData() : data,
                    continuation);
        }

        /**
         * Bit 1 fills the user_id header and bit 2 posts a new ChargeHistoryReqData. Example: mask
         * 2 keeps the caller's user id but sends a default-built history query.
         */
        public static Object getChargeHistory$default(GameApi api, String userId, ChargeHistoryReqData data, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChargeHistory");
            }
            return api.getChargeHistory((mask & 1) != 0 ? AppSettings.INSTANCE.getUserId() : userId,
                    (mask & 2) != 0 ? new ChargeHistoryReqData() : data, continuation);
        }

        /**
         * With a single parameter, its default bit is 1: mask 1 posts a fresh EmptyPostReqData,
         * and any other mask posts the object given, even a null one.
         */
        public static Object getGameColum$default(GameApi api, EmptyPostReqData data, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGameColum");
            }
            return api.getGameColum((mask & 1) != 0 ? new EmptyPostReqData() : data, continuation);
        }

        /**
         * Token is the first parameter here, so its bit is 1, not 2 as in codeExchange or
         * getActivities. req has no default and is always passed as given.
         */
        public static Object getGameToolsInfo$default(GameApi api, String token, gameToolReq req, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getGameToolsInfo");
            }
            return api.getGameToolsInfo((mask & 1) != 0 ? AppSettings.INSTANCE.getToken() : token, req, continuation);
        }

        /**
         * Only the user id can default. The NoticeReqData is passed through even when bit 2 is
         * set, so a caller relying on a default body would send whatever it passed, including
         * null.
         */
        public static Object getTMNotice$default(GameApi api, String userId, NoticeReqData data, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTMNotice");
            }
            return api.getTMNotice((mask & 1) != 0 ? AppSettings.INSTANCE.getUserId() : userId, data, continuation);
        }

        /**
         * Bit 1 fills the user_id header from AppSettings; with mask 0 the caller's value is sent
         * as is.
         */
        public static Object getUnRead$default(GameApi api, String userId, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUnRead");
            }
            return api.getUnRead((mask & 1) != 0 ? AppSettings.INSTANCE.getUserId() : userId, continuation);
        }

        /**
         * Bit 1 posts a new OtherReq built for this call; otherwise the caller's request object is
         * sent.
         */
        public static Object heartBeat$default(GameApi api, OtherReq req, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: heartBeat");
            }
            return api.heartBeat((mask & 1) != 0 ? new OtherReq() : req, continuation);
        }

        /**
         * Three bits: 1 takes the token from AppSettings, 2 sets os to "android", 4 sets brand to
         * "tm"; all three go out as headers. Example: mask 5 sends the current token, the caller's
         * os and brand "tm"; mask 7 uses every default.
         */
        public static Object issueCheck$default(GameApi api, String token, String os, String brand, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: issueCheck");
            }
            return api.issueCheck((mask & 1) != 0 ? AppSettings.INSTANCE.getToken() : token, (mask & 2) != 0 ? "android" : os, (mask & 4) != 0 ? "tm" : brand, continuation);
        }

        /**
         * Bit 1 fills the user_id header. The LogoutReqData body has no default and is always sent
         * as given.
         */
        public static Object logout$default(GameApi api, String userId, LogoutReqData data, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logout");
            }
            return api.logout((mask & 1) != 0 ? AppSettings.INSTANCE.getUserId() : userId, data, continuation);
        }

        /**
         * Same user-id-only default as logout$default, applied to the real-name request; the
         * RealNameAuthReqData is passed through unchanged.
         */
        public static Object nameAuth$default(GameApi api, String userId, RealNameAuthReqData data, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: nameAuth");
            }
            return api.nameAuth((mask & 1) != 0 ? AppSettings.INSTANCE.getUserId() : userId, data, continuation);
        }

        /**
         * Bit 1 fills the user_id header. ReadMsgReqData is always the caller's, so the message to
         * mark as read must be named explicitly.
         */
        public static Object readMsg$default(GameApi api, String userId, ReadMsgReqData data, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readMsg");
            }
            return api.readMsg((mask & 1) != 0 ? AppSettings.INSTANCE.getUserId() : userId, data, continuation);
        }

        /**
         * Bit 1 sends AppSettings' current token to the refresh endpoint; when a caller token is
         * given, the stored one is not read at all.
         */
        public static Object refreshToken$default(GameApi api, String token, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshToken");
            }
            return api.refreshToken((mask & 1) != 0 ? AppSettings.INSTANCE.getToken() : token, continuation);
        }

        /**
         * Bit 1 supplies the stored user id. The SwitchVipTimeReqData body has no default and is
         * passed as given.
         */
        public static Object switchVipTime$default(GameApi api, String userId, SwitchVipTimeReqData data, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: switchVipTime");
            }
            return api.switchVipTime((mask & 1) != 0 ? AppSettings.INSTANCE.getUserId() : userId, data, continuation);
        }

        /**
         * Bit 1 sends the os header as "android"; otherwise the caller's value is used.
         */
        public static Object hotGameList$default(GameApi api, String os, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hotGameList");
            }
            return api.hotGameList((mask & 1) != 0 ? "android" : os, continuation);
        }

        /**
         * Only type can default: mask 1 sends "android_phone_login", the same value
         * sendCode$default uses. Phone and code are always the caller's.
         */
        public static Object login$default(GameApi api, String type, String phone, String code, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: login");
            }
            return api.login((mask & 1) != 0 ? "android_phone_login" : type, phone, code, continuation);
        }

        /**
         * Type is the fourth parameter, so its bit is 8, and bits 1, 2 and 4 for phone, randstr
         * and ticket have no effect. Mask 8 sends type "delete_account" to the same login_send URL
         * that sendCode uses, so the type value is what tells the two requests apart.
         */
        public static Object logoutSendCode$default(GameApi api, String phone, String randstr, String ticket, String type, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: logoutSendCode");
            }
            return api.logoutSendCode(phone, randstr, ticket, (mask & 8) != 0 ? "delete_account" : type, continuation);
        }

        /**
         * Here type comes first, so its bit is 1, with default "android_phone_login". The same
         * four query names as in logoutSendCode are sent, only in a different parameter order.
         */
        public static Object sendCode$default(GameApi api, String type, String phone, String ticket, String randstr, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendCode");
            }
            return api.sendCode((mask & 1) != 0 ? "android_phone_login" : type, phone, ticket, randstr, continuation);
        }
    }
}
