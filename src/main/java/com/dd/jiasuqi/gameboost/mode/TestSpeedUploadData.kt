/*
 * Builds one speed-test upload record; os, user id and creation timestamp default to values read
 * when the record is constructed, and the results list is a var that can be replaced after
 * construction.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.transToTimeStamp

@Keep
data class TestSpeedUploadData(
    val os: String = "android",
    val node_name: String,
    val node_ip: String,
    val game_name: String,
    val net_mode: String,
    val user_id: String = UserInfo.userId,
    val create_date: String = transToTimeStamp(System.currentTimeMillis()),
    var test_speed_result: List<TestSpeedResult>
) {
    /**
     * Each result stamps its own time when constructed; trace_route stays -1 unless passed.
     */
    @Keep
    data class TestSpeedResult(
        val one: Int,
        val two: Int,
        val time: String = transToTimeStamp(System.currentTimeMillis()),
        val trace_route: Int = -1,//默认值-1
    )
}
