/*
 * Holds the fields of a request for an acceleration node and game, with defaults evaluated afresh
 * on each construction: user id and token come from the current AppSettings, and startTime is
 * whole Unix seconds at creation (12345 ms gives "12"). sign is the only mutable field and starts
 * empty.
 */
package com.tm.jiasuqi.gameboost.db

import androidx.annotation.Keep
import app.user.AppSettings
import app.util.getAndroidId
import app.util.getOsRelease
import app.util.getVersionName

@Keep
data class Socks5ReqData(
    val userId: String? = AppSettings.instance.userId2,
    val token: String? = AppSettings.instance.token2,
    val channelId: String? = "tm",

    //机器码，使用andorid id
    val mac: String = getAndroidId(),

    //加速节点id
    val nodeId: Int?,
    //加速节点ip
    val nodeIp: String?,
    //加速节点名称
    val nodeName: String?,
    //加速节点所属机器id
    val nodeMachineId: String?,

    //加速器版本
    val version: String = getVersionName(),
    //加速器所在设备的公网ip
    val publicIp: String = "127.0.0.1",
    //系统版本
    val osVersion: String = getOsRelease().toString(),
    //系统类型，默认 2
    val osType: Int = 2,

    //游戏id
    val gameId: Int?,
    //游戏名称
    val gameName: String?,

    //游戏区id
    val gameAreaId: Int?,

    //默认 1
    val mode: Int = 1,
    //默认 12
    val appType: Int = 12,

    var sign: String = "",

    val startTime: String = (System.currentTimeMillis() / 1000L).toString(),
)
