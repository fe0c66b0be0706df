/*
 * Handles package broadcasts only after AppSettings.isFirstOpen2 is false and while
 * MainActivity.loadingState holds true. A removal drops the matching entry from
 * MainActivity.installedPackages, and stops the VPN when the removed app matches serverData's game
 * package during a running connection. An addition reports an install_result event, then scans
 * every downloaded-game row on a GlobalScope coroutine. For each row matched by
 * matchesDownloadPackage it deletes the downloaded files and the row, then navigates to
 * finishInstall on the main thread. Additions and replacements both end by calling
 * refreshInstalledApp with the package name.
 */
package app.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import app.acc.ConnectState
import app.acc.serverData
import app.acc.stateFlow
import app.acc.stopVpnService
import app.user.AppSettings
import app.util.JsonUtil
import app.util.downGameInfoDao
import app.util.refreshInstalledApp
import app.util.reportEvent
import app.util.showMessage
import app.util.trackEvent
import com.blankj.utilcode.util.c0_2
import com.tm.jiasuqi.gameboost.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/***************************************************************************************************
 *************************************  游戏 相关 广播 *****************************************
 **************************************************************************************************/
class AppInstallReceiver : BroadcastReceiver() {
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts that arrive before the first-open flag clears, or while loadingState is
        // false, are dropped and never replayed.
        if (!AppSettings.isFirstOpen2 && MainActivity.loadingState.value) {
            when (intent.action) {
                Intent.ACTION_PACKAGE_FULLY_REMOVED, Intent.ACTION_PACKAGE_REMOVED -> {
                    // The package name is the scheme-specific part of the package: data URI, so
                    // package:com.example.game yields com.example.game.
                    val packageName: String? = intent?.data?.schemeSpecificPart

                    showMessage("卸载成功$packageName")
                    val existingItem =
                        MainActivity.installedPackages.firstOrNull { it.packageName == packageName }
                    // EXTRA_REPLACING is true when the removal is part of an update, so an update
                    // keeps the list entry and the VPN. A package missing from installedPackages
                    // is ignored apart from the message shown above.
                    if (existingItem != null && !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
                        // The VPN is stopped only when the removed app is the game that the
                        // current server data targets and the connection state is Running.
                        if (matchesDownloadPackage(packageName.toString(), serverData?.game_package.toString()) && stateFlow.value == ConnectState.Running) {
                            // onReceive returns before this coroutine ends, so stopVpnService runs
                            // after the broadcast has been handled.
                            val job = GlobalScope.launch {
                                stopVpnService()
                            }
                            job.invokeOnCompletion { cause ->
                                job.cancel()
                            }
                        }
                        // The entry is removed whether or not the VPN branch ran.
                        MainActivity.installedPackages.remove(existingItem)
                    }
                }

                Intent.ACTION_PACKAGE_ADDED -> {
                    val packageName: String? = intent?.data?.schemeSpecificPart

                    showMessage("安装成功$packageName")
                    // packageName may be null here, and it is serialized as is into the reported
                    // JSON.
                    val paramMap = mapOf(
                        "isSuccess" to true, "packageName" to packageName
                    )
                    reportEvent("install_result", JsonUtil.toJson(paramMap))

                    val job = GlobalScope.launch {
                        // When downGameInfoDao is null, no rows are examined, but
                        // refreshInstalledApp still runs below.
                        val allGameInfo = downGameInfoDao?.getAll()
                        allGameInfo?.forEach { game ->
                            if (game != null && matchesDownloadPackage(packageName.toString(), game.packageName.toString())) {
                                trackEvent("APPGame_Down",
                                    mapOf(
                                        "gameid" to game.id.toString(),
                                        "gameName" to game.gameName.toString(),
                                        "button" to "安装完成"
                                    )
                                )
                                // Both the APK path and the download directory come from
                                // DownloadUtil using this row's id, so only the files recorded for
                                // this game are removed.
                                val apkPath: String = DownloadUtil.getApkPath(game.id, game.url)
                                c0_2.delete(c0_2.A(apkPath)) //删除下载的安装包
                                c0_2.delete(c0_2.A(DownloadUtil.getGameDownloadDir(game.id))) //删除下载的目录文件夹

                                downGameInfoDao?.delete(game)
                                // Navigation must happen on the main dispatcher. launchSingleTop
                                // stops repeated broadcasts from stacking duplicate finishInstall
                                // screens on top.
                                withContext(Dispatchers.Main){
                                    MainActivity.navController?.navigate("finishInstall/${game.id}") {
                                        launchSingleTop = true
                                    }
                                }
                            }
                        }
                        //更新游戏列表安装状态
                        if (packageName != null) {
                            refreshInstalledApp(packageName)
                        }
                    }
                    job.invokeOnCompletion { cause ->
                        job.cancel()
                    }
                }

                // A replacement only refreshes the installed state and touches no download rows or
                // files.
                Intent.ACTION_PACKAGE_REPLACED -> {
                    val packageName: String? = intent?.data?.schemeSpecificPart
                    showMessage("更新成功$packageName")
                    val job = GlobalScope.launch {
                        //更新游戏列表安装状态
                        if (packageName != null) {
                            refreshInstalledApp(packageName)
                        }
                    }
                    job.invokeOnCompletion { cause ->
                        job.cancel()
                    }
                }
            }
        }
    }
}
