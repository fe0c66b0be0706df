/*
 * Room row for one game download, holding its URL, package and version, progress and state, and
 * byte counts.
 */
package com.dd.jiasuqi.gameboost.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class DownLoadGameInfo(
    @PrimaryKey var id: Int,
    val gameName: String?,
    val gameIcon: String?,

    var downProgress: Int,//下载进度
    var downLoadState: Int,//下载状态

    val url: String,//下载地址
    var totalSize: Long = 0,//总字节数
    var currentSize: Long = 0,//当前下载字节数
    var packageName: String,//软件包名
    var versionCode: Int,
) : Serializable
