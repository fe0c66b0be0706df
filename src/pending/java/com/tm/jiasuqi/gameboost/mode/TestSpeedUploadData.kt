/*
 * Holds one speed-test report for a game, area and node. The device and app fields fill in from
 * their defaults each time an instance is built, unless the caller passes them. The pings and lost
 * fields are var, so they can be set after construction.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import app.user.AppSettings
import util.formatDateTime
import util.getAndroidId
import util.getBrand
import util.getModel
import util.getOsRelease
import util.getVersionName
import com.blankj.utilcode.util.p0_2
import com.tm.jiasuqi.gameboost.App

@Keep
data class TestSpeedUploadData(
  val game_id: Int,
  val game_name: String,
  val area_id: Int,
  val area_name: String,
  val node_id: String,
  val node_name: String,
  val sys_size: String,
  val acc_size: String,
  val brand: String = getBrand(),
  val uid: String = AppSettings.getUserId2(),
  val os: String = "android",
  val os_ver: String = getOsRelease().toString(),
  val channel: String = App.channel,
  val appver: String = getVersionName(),
  val model: String = getModel(),
  val mid: String = getAndroidId(),
  var pings: List<TestSpeedResult>,
  var lost: String
) {
  /**
   * The time and net_mode defaults are read when each result is built, so each one records when it
   * was taken, not when the report was made.
   */
  @Keep
  data class TestSpeedResult(
    val one: Int,
    val two: Int,
    val three: Int,
    val wifiDbm: String,
    val nestDbm: String,
    val time: String = formatDateTime(System.currentTimeMillis()),
    // name of the current network type enum constant
    val net_mode: String = p0_2.t().name
  )
}
