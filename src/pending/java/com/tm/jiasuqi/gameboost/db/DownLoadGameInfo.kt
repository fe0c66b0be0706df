/*
 * Room entity tracking one game download, keyed by id; progress, state, byte counts, URL and
 * version fields are mutable so a row can be updated in place, with both sizes starting at 0.
 */
package com.tm.jiasuqi.gameboost.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

import java.io.Serializable

@Keep
@Entity
data class DownLoadGameInfo(
    @PrimaryKey
    var id:Int,
    val gameName:String?,
    val gameIcon:String?,
    var downProgress:Int,
    var downLoadState:Int,
    var url:String,
    var totalSize:Long=0,
    var currentSize:Long=0,
    var packageName:String,
    var versionCode:Int,
    var versionName:String
):Serializable
