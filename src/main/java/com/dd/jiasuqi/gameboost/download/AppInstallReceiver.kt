/*
 * Handles package install, update and removal broadcasts, but only after the user has entered the
 * app. Updates and installs refresh the matching local game through updateSingleLocalGameByName.
 * Installs also delete the matching download's file and unzip folder, drop its download record and
 * open the install-finished screen. Removals that are not part of an update drop the package from
 * MainActivity.allLocalPackages, may stop the VPN, and delete the package's saved acceleration
 * entries. Each task runs in a new MainScope coroutine that cancels itself when it finishes.
 */
package com.dd.jiasuqi.gameboost.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.internal.StabilityInferred
import com.blankj.utilcode.util.FileUtils
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.acc.AccState
import com.dd.jiasuqi.gameboost.acc.accGameDetail
import com.dd.jiasuqi.gameboost.acc.accState
import com.dd.jiasuqi.gameboost.acc.stopVpnService
import com.dd.jiasuqi.gameboost.util.downLoadInfoDao
import com.dd.jiasuqi.gameboost.util.gameAccListDao
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.updateSingleLocalGameByName
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class AppInstallReceiver : BroadcastReceiver() {

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        // Broadcasts that arrive before hasIntoApp is true are ignored, so no cleanup or refresh
        // happens for them.
        if (!MainActivity.hasIntoApp.value) return
        when (intent.action) {
            Intent.ACTION_PACKAGE_REPLACED -> {
                // The intent data is a package URI, and schemeSpecificPart gives the bare package
                // name, or null when the intent carries no data.
                val pkgName = intent.data?.schemeSpecificPart
                logD("更新成功$pkgName")
                val job = MainScope().launch {
                    pkgName?.let { updateSingleLocalGameByName(it) }
                }
                job.invokeOnCompletion {
                    job.cancel()
                }
            }
            Intent.ACTION_PACKAGE_ADDED -> {
                val pkgName = intent.data?.schemeSpecificPart
                logD("安装成功$pkgName")
                val job = MainScope().launch {
                    //清理已安装游戏的下载文件和下载记录，并跳转到安装完成页

                    val list = downLoadInfoDao()?.getAll()

                    list?.forEach {
                        // Every download record whose packageName matches is cleaned up, and each
                        // match triggers its own navigation.
                        if (it?.packageName?.contentEquals(pkgName.toString()) == true) {
                            FileUtils.delete(FileUtils.getFileByPath(DownloadUtil.getGamePath(it.id,it.url)))
                            FileUtils.delete(FileUtils.getFileByPath(DownloadUtil.getUnzipDir(it.id)))
                            downLoadInfoDao()?.delete(it)
                            // Navigation has to run on the main thread. launchSingleTop stops a
                            // second copy of the same route from stacking on top.
                            withContext(Dispatchers.Main){
                                MainActivity.appNavController?.navigate("finishInstall/${it.id}"){
                                    launchSingleTop = true
                                }
                            }
                        }
                    }
                    // The refresh runs only after the cleanup loop has finished, in the same
                    // coroutine.
                    pkgName?.let { updateSingleLocalGameByName(it) }
                }
                job.invokeOnCompletion {
                    job.cancel()
                }
            }
            Intent.ACTION_PACKAGE_REMOVED, Intent.ACTION_PACKAGE_FULLY_REMOVED -> {
                // A removal flagged as replacing is half of an update, which
                // ACTION_PACKAGE_REPLACED handles, so nothing is removed here.
                if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return
                val pkgName = intent.data?.schemeSpecificPart
                logD("卸载成功$pkgName")
                val item = MainActivity.allLocalPackages.firstOrNull {
                    it.packageName == pkgName
                }

                if (item != null) {
                    // The VPN is stopped only when the removed package is the game being
                    // accelerated and acceleration has reached Success.
                    if (accGameDetail?.game_info?.game_package == pkgName && accState.value == AccState.Success) {
                        val stopJob = MainScope().launch {
                            stopVpnService()
                        }
                        stopJob.invokeOnCompletion {
                            stopJob.cancel()
                        }
                    }
                    MainActivity.allLocalPackages.remove(item)
                }

                // The database cleanup runs even when the package was not found in
                // allLocalPackages.
                val job = MainScope().launch {
					val list  = gameAccListDao()?.getAllList()
					list?.forEach {
                        if (pkgName  == it.game_package) {
							gameAccListDao()?.delete(it)
                        }
                    }
                }
                job.invokeOnCompletion {
                    job.cancel()
                }



            }

        }
    }
}
