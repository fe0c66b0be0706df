/*
 * Holds the fields of a node connection request for a game; most defaults are read from user info
 * and device utilities each time an instance is created.
 */
package com.dd.jiasuqi.gameboost.db

import androidx.annotation.Keep
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.androidId
import com.dd.jiasuqi.gameboost.util.systemVersion
import com.dd.jiasuqi.gameboost.util.versionName

@Keep
data class Socks5ReqData(
    val userId: String? = UserInfo.userId,

    val token: String? = UserInfo.token,

    // 渠道号
    val channelId: String? = "tm",

    val mac: String = androidId,

    // 节点id
    val nodeId: Int?,

    val nodeIp: String?,

    val nodeName: String?,

    val nodeMachineId: String?,

    //版本号
    val version: String = versionName,

    //请求的公网ip
    val publicIp: String = "127.0.0.1",

    val osVersion: String = systemVersion.toString(),

    val osType: Int = 2,

    val gameId: Int?,

    // 游戏名字
    val gameName: String?,

    val gameAreaId: Int?,

    val mode: Int = 1,

    val appType: Int = 12,

    var sign: String = "",

    val startTime: String = (System.currentTimeMillis() / 1000).toString(),//启动时间
)
