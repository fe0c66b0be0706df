package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.dd.jiasuqi.gameboost.db.converters.GameVersionConverters
import com.dd.jiasuqi.gameboost.db.converters.ServerConverters
import com.dd.jiasuqi.gameboost.db.converters.ToolDataConverters
import com.dd.jiasuqi.gameboost.db.converters.ToolDataV2Converters

/**
 * Room entity keyed by game_id, so a second row with the same game_id conflicts with the first.
 * The listed converters let Room store the nested lists and GameVersion, which it cannot persist
 * as columns.
 */
@Keep
@Entity
@TypeConverters(
    ServerConverters::class,
    GameVersionConverters::class,
    ToolDataConverters::class,
    ToolDataV2Converters::class
)
/**
 * Only game_id lacks a default, so a partial payload still builds an object. servers and the tool
 * lists may be null as well as empty, and readers must handle both.
 */
data class ServerData(
    @PrimaryKey
    val game_id: Int,//游戏id
    val game_name: String = "",//游戏名称
    val game_package: String = "",//游戏包名
    var is_appointment: Boolean = false,//是否预约
    val game_icon: String = "",//游戏图标
    val game_type: Int = 2,//游戏类型: 1安卓 2模拟器 3安卓和模拟器通用 是安卓模拟器
    var servers: List<Server>? = ArrayList(),//游戏服务器列表
    var lastAcTime: Long = 0L,//最近加速时间戳
    var isDelete: Int = 0,//是否被删除。0表示没删除，非0表示删除
    val game_version: GameVersion? = null,
    val home_type: Int = 0,//0：列表 1：广告
    val game_status: Int = 0,//游状态 0：正常 1：维护 2：开服
    val domain_confuse: Int = 10,//域名混淆,0：关 1：耗时最快前10个域名 2：耗时最快前20个域名 。。。 10：耗时最快前100个域名
    val up_stream: Int = 600,//（上行码率
    val down_stream: Int = 600,//（下行码率）
    val cn2_down_stream: Int = 2000,//（cn2下行码率
    val udp_size: Int = 1500,//（UDP 字节数
    val node_priority: Int = 0,//优选模式0 原厂 1 cn2
    val is_speed_gp: Int = 1,//是否走GP 0 否 1 是
    val is_speed: Int = 0,//是否直连 0 否 1 是 直连不走GP
    val support_double_channel: Int = 1,//是否支持双通道 0 否 1 是
    var toolData: List<ToolDataV2>? = null,
    var activityList: List<ToolDataV2>? = null,
    val game_url: String? = null,
) {

    /**
     * Nested record stored through ServerConverters rather than as its own table. isSelected is
     * mutable and defaults to false.
     */
    @Keep
    data class Server(
        val en_name: String,//服务器英文名称
        val id: Int,//服务器id
        val is_vip: Int,//是否vip
        val remark: String,//备注
        val speed_ips: List<String>,//加速的ips列表
        val speed_ip: String,//测速ip
        val zh_name: String,//服务器中文名称
        var isSelected: Boolean = false,
    )
}
