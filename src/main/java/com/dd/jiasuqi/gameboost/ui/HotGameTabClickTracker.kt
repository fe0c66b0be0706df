/*
 * Callable bound to one hot-list game that logs a "Library_game_Tabclick" event, turning the
 * clicked tab code into status and click-type labels.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2

class HotGameTabClickTracker(private val item: ServerData) : (Int) -> Unit {
    override fun invoke(tab: Int) {
        addSensorsEventV2(
            "Library_game_Tabclick", mapOf(
                "pagetype" to "热门",
                "gameid" to item.game_id.toString(),
                "gamestatus" to when (tab) {
                    // For example, tab 22 gives gamestatus "已下载" and clicktype "下载", and tab 1
                    // gives "已下载" and "加速". Unmatched codes give empty strings for both.
                    21 -> "未下载"
                    1, 22 -> "已下载"
                    3 -> "预约"
                    else -> ""
                },
                "gametype" to item.game_type.toString(),
                "clicktype" to when (tab) {
                    1 -> "加速"
                    3 -> "预约"
                    21, 22 -> "下载"
                    else -> ""
                },
            )
        )
    }

}
