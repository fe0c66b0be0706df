/*
 * Loads everything needed to start acceleration for one account and holds the shared state that
 * this step reads and writes. getGameInfo asks for game detail, visit-control and, when access
 * control is open, the IP list; it then merges the server's control items with a locally saved
 * visitCtrl.txt and passes the result, the IP list and per-game limits to Client.setAccConfig. The
 * visit-control call must come first, because its is_open flag decides whether IPs are fetched and
 * its file URL decides whether the local file is downloaded again. Afterwards the selected server
 * flag is written back to the stored game record.
 */
package app.acc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import app.download.DownloadListener
import app.download.DownloadUtil
import app.user.AppSettings
import app.user.UserRepository
import app.util.JsonUtil
import app.util.decrypt
import app.util.getGameAccListDao
import app.util.logDebug
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.mode.GameDetailResp
import com.tm.jiasuqi.gameboost.mode.IpListResp
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.tm.jiasuqi.gameboost.mode.VisitControlData
import com.tm.jiasuqi.gameboost.mode.VisitCtrStrResp
import com.tm.jiasuqi.gameboost.mode.VisitCtrStrRespV2
import com.quatator.sockslibrary.Client
import java.io.File
import java.io.FileInputStream
import org.json.JSONObject

// This excerpt holds part of the top-level declarations of this file: the shared
// acceleration state, and the routine that loads game, visit-control and IP data for an account.
// Used here, declared elsewhere in this file:
//   fun applyStatus(s1: String, s2: String, i2: Int)
//   fun reportError(s1: String, s2: String, i2: Int)
//   fun setCurrentServer(server: ServerData?)
//   fun getIpList(): MutableList<String>

var currentGame: ServerData? = null

/**
 * Read when configuring: a value of 1 allows double channel if the game supports it, and a value
 * of 0 allows fec.
 */
val boostCount: MutableState<Int> = mutableStateOf(0)

// Set when a domestic game is loaded whose is_speed flag is 0
var accelerating2 = false

var boostSpeed: Float = 0f

val accStartTime = mutableStateOf(0L)
val boostStartTime = mutableStateOf(0L)
val codIpList: MutableList<String> = mutableStateListOf()
val allDelayMap: MutableMap<String, Long> = mutableStateMapOf()
val blockedApps = mutableSetOf<String>()


/**
 * Returns false only when the visit-control request returns an error or throws. Failures in the
 * other steps are caught and leave the result as it is, including the early returns.
 */
suspend fun getGameInfo(accId: Int, selectServer: ServerData.Server): Boolean {
    var result = true
    val visitCtrlStr: VisitCtrStrResp = VisitCtrStrResp()
    var ipListResp: IpListResp? = null
    var gameDetailResp: TMResult<GameDetailResp>? = null
    var visitControlStrAll = ""
    try {
        // If this throws, gameDetailResp stays null, both type checks below fail, and
        // setCurrentServer is not called.
        gameDetailResp = UserRepository().getGameDetail(accId)
    } catch (e: Throwable) {

    }
    var udpVer = 1
    try {
        val gameInfo2 = UserRepository().checkVisitCtrl(accId, selectServer.id)
        if (gameInfo2 is TMResult.ErrorResult){
            applyStatus(
                "获取访问控制 https://api.example/api/v1/game/mobile_visit_control",
                gameInfo2.error.message.toString(),
                accId
            )
            result = false
        }
        (gameInfo2 as? TMResult.SuccessResult)?.value?.let { resp ->
            visitCtrlStr.is_open = resp.is_open
            visitCtrlStr.items = resp.items
            visitCtrlStr.fec = resp.fec

            // The decrypted extra text is parsed as JSON. A missing udp_version key, a non-numeric
            // value or a failed decrypt all fall back to 1.
            udpVer = try {
                JSONObject(decrypt(resp.extra)).getString("udp_version").toInt()
            } catch (e: Exception) {
                1
            }

            // The stored URL changes only in onSuccess, so a failed download is tried again on the
            // next call with the same URL.
            if (AppSettings.instance.getVisitCtrlFileUrl2() != resp.file_url) {
                DownloadUtil.instance.downloadFile(
                    resp.file_url,
                    App.context.filesDir.absolutePath + "/visitCtrl.txt",
                    object : DownloadListener {
                        override fun onStart() {

                        }

                        override fun onProgress(progress: Int, fileSize: Long) {
                            logDebug("progress=$progress")
                        }

                        override fun onSuccess(path: String) {
                            logDebug("path=$path")
                            AppSettings.instance.setVisitCtrlFileUrl(resp.file_url)
                        }

                        override fun onFailure(e: Throwable) {
                            e.message?.let { logDebug(it) }
                        }

                    })
            }
        }
    } catch (e: Throwable) {
        reportError(
            "获取访问控制 https://api.example/api/v1/game/mobile_visit_control",
            e.message.toString(),
            accId
        )
        result = false
    }
    // When the visit-control call failed, is_open keeps whatever value VisitCtrStrResp was
    // constructed with.
    if (visitCtrlStr.is_open) {
        try {
            val gameInfo3 = UserRepository().getIpList(selectServer.id, accId)
            (gameInfo3 as? TMResult.SuccessResult)?.let { resp ->
                ipListResp = resp.value
                // IPs are appended to the shared list. Nothing here clears it first.
                ipListResp?.ip?.let { getIpList().addAll(it) }
            }
            (gameInfo3 as? TMResult.ErrorResult)?.let { resp ->
                val message = resp.error.message
            }
            logDebug(" GsonUtils.toJson(ipList) : ${GsonUtils.toJson(ipListResp)}")
            logDebug(" codIpList : $codIpList")
        } catch (e: Throwable) {

        }
    }
    try {
        val gameDetailResp1 = gameDetailResp
        if (gameDetailResp1 is TMResult.SuccessResult) {
            setCurrentServer(gameDetailResp1.value?.game_info)
        }
        if (gameDetailResp1 is TMResult.ErrorResult) {
            val message = gameDetailResp1.error.message
        }
        // The whole file is read into one buffer sized by available(). When the file is missing,
        // visitControlStrAll stays empty.
        val visitCtrlFile = File(App.context.filesDir.absolutePath + "/visitCtrl.txt")
        if (visitCtrlFile.exists()) {
            try {

                FileInputStream(visitCtrlFile).let {
                    val buffer = ByteArray(it.available())
                    it.read(buffer,)
                    visitControlStrAll = String(buffer)
                }
            } catch (e: Throwable) {

            }
        }
    } catch (e: Throwable) {
        return result
    }

    // Items are merged in this order: the server's own items, then all, then national when
    // home_type is 1 or foreign otherwise. With an empty file string, Gson returns null and the
    // field access throws, so the config gets "".
    val visitControlJsonData = try {
        val allVisit = Gson().fromJson(visitControlStrAll, VisitCtrStrRespV2::class.java)
        val list = ArrayList<GameDetailResp.VisitControlItems>()
        list.addAll(visitCtrlStr.items)
        list.addAll(allVisit.all)
        if (currentGame?.home_type == 1) {
            list.addAll(allVisit.national)
        } else {
            list.addAll(allVisit.foreign)
        }
        JsonUtil.toJson(
            VisitControlData(0, "success", VisitControlData.Datas(accId, list))
        )
    } catch (e: Throwable) {
        ""
    }
    try {
        logDebug("udp_version : $udpVer")
        // Zero or null limits fall back to defaults. For example, up_stream 0 or null gives 600
        // while 800 stays 800, cn2_down_stream 0 or null gives 2000, a null udp_size gives 1500,
        // domain_confuse gives 10 and home_type gives 2.
        Client.setAccConfig(
            currentGame?.support_double_channel == 1 && boostCount.value == 1,
            currentGame?.domain_confuse ?: 10,
            visitControlJsonData,
            ipListResp?.let { GsonUtils.toJson(it.ip) } ?: "",
            "ExampleBoost",
            currentGame?.home_type ?: 2,
            if (currentGame?.up_stream == 0) 600 else currentGame?.up_stream
                ?: 600,
            if (currentGame?.down_stream == 0) 600 else currentGame?.down_stream
                ?: 600,
            currentGame?.udp_size?:1500,
            if (currentGame?.cn2_down_stream == 0) 2000 else currentGame?.cn2_down_stream
                ?: 2000,
            visitCtrlStr.is_open,
            boostCount.value == 0 && visitCtrlStr.fec,
            udpVersion = udpVer
        )
        logDebug("gameInfo :${gameDetailResp}")
        // This only ever sets the flag to true. Nothing in this routine resets it.
        if (currentGame?.home_type == 1 && currentGame?.is_speed == 0)
            accelerating2 = true
        val gameById = getGameAccListDao()?.getGameById(accId)
        // Copies the caller's selection onto the matching server, so the stored record saved below
        // keeps the user's choice.
        currentGame?.servers?.forEach { server ->
            if (server.id == selectServer.id)
                server.isSelected = selectServer.isSelected
        }
        gameById?.let {
            it.servers = currentGame?.servers
            getGameAccListDao()?.update(it)
        }
    } catch (e: Throwable) {
        // Config or storage failures end the call with the visit-control outcome unchanged.
        return result
    }
    return result
}
