/*
 * Turns the apps the user picked into a list of label and package pairs and sends it to the
 * repository. It then switches to the main thread to show a toast and record an event listing the
 * packages; on success it also navigates back.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.mode.ApplyGameReqData
import com.dd.jiasuqi.gameboost.mode.PackageData
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.checkResultCS
import com.dd.jiasuqi.gameboost.util.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AccViewModel.applyGameRequest(selectedApp: Set<PackageData>) {
    val packageManager = MainActivity.mainActivity?.packageManager
    val list = mutableListOf<ApplyGameReqData.Games>()
    for (data in selectedApp) {
        // If no main activity is set, the safe call gives null, and toString() turns that into the
        // literal text "null" as the name.
        val name = packageManager?.getApplicationLabel(data.applicationInfo).toString()
        val pkg = data.applicationInfo.packageName
        list.add(ApplyGameReqData.Games(name, pkg))
    }
    val response = userRepository.applyGame(ApplyGameReqData(games = list))
    // A null response skips both blocks; the first lambda handles failure and the second handles
    // success.
    response?.checkResultCS({
        withContext(Dispatchers.Main) {
            "提交失败，请重试".toast(true)
            addSensorsEventV2("APPgame_support", mapOf(
                "text" to list.map { it.pkg }.toString(), "result" to "失败"
            ))
        }
    }){
        withContext(Dispatchers.Main) {
            "申请成功！".toast()
            addSensorsEventV2(
                "APPgame_support",
                mapOf(
                    "text" to list.map { it.pkg }.toString(),
                    "result" to "成功"
                )
            )
            MainActivity.mainActivity?.onBackPressed()
        }
    }
}
