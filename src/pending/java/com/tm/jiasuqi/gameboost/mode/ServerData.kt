/*
 * A game record that Room stores in its own table, keyed by game id. Each record holds the nested
 * list of server lines and the acceleration settings for bandwidth, UDP mode and packet size. It
 * also holds the toolbox and activity lists. Properties declared as var, such as the appointment
 * flag, servers, last acceleration time and deletion mark, can be changed on a loaded instance and
 * saved again.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.tm.jiasuqi.gameboost.db.converters.GameVersionConverters
import com.tm.jiasuqi.gameboost.db.converters.ServerConverters
import com.tm.jiasuqi.gameboost.db.converters.ToolDataConverters
import com.tm.jiasuqi.gameboost.db.converters.ToolDataV2Converters

import java.util.ArrayList

/**
 * Keep guards names from shrinking; Room relies on the listed converters for list and object
 * properties it cannot store as plain columns.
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
 * game_id alone is the primary key, so the table holds at most one record per game id.
 */
data class ServerData(
    @PrimaryKey
    val game_id: Int,
    val game_name: String = "",//游戏名称
    val game_package: String = "",//游戏包名
    var is_appointment: Boolean = false,//是否预约
    val game_icon: String = "",//游戏图标
    val game_type: Int = 2,//游戏类型
    var servers: List<Server>? = ArrayList(),//游戏服务器列表
    var lastAcTime: Long = 0L,// 上次加速时间
    var isDelete: Int = 0,//用于标记当前游戏是否还存在于云端的游戏列表中
    val game_version: GameVersion? = null,//游戏版本
    val home_type: Int = 0,// 0普通游戏 1 主流游戏 2热门推荐
    val game_status: Int = 0,//0正常加速 1深度优化 2深度优化并且有版本
    val domain_confuse: Int = 10,//域名混淆级别
    val up_stream: Int = 600, //上行
    val down_stream: Int = 600,//下行
    val cn2_down_stream: Int = 2000,//cn2 下行
    val udp_version: Int = 1,//0 tcp 1 udp
    val udp_size: Int = 1500,//udp包 size
    val node_priority: Int = 0,//节点优先级
    val is_speed_gp: Int = 1,
    val is_speed: Int = 0,
    val support_double_channel: Int = 1,//0不支持 1支持
    var toolData: List<ToolDataV2>? = null,//游戏工具箱
    var  activityList : List<ToolDataV2>? = null,
    val game_url: String? = null,
) {
    /**
     * Server has no Room annotations, so it is stored only inside the servers column; isSelected
     * is its one mutable field.
     */
    @Keep
    data class Server(
        val en_name: String,// 英文名
        val id: Int,// 服务器ID
        val is_vip: Int,//是否vip线路(是 1  否 0)
        val remark: String,//备注
        val speed_ips: List<String>, // 指定IP数组
        val speed_ip: String,// 指定IP
        val zh_name: String,// 中文名
        var isSelected: Boolean = false // 是否已选择

    )


}
