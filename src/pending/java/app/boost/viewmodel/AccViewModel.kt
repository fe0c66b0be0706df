/*
 * Runs three server requests from a view model: fetching the supported game list and storing its
 * package names, submitting chosen packages as game requests, and a name-and-identity check that,
 * once passed, starts a boost for the checked game. Each request runs inside launchCatching, whose
 * first lambda handles thrown errors, while handleResultSuspend's first lambda takes the server's
 * failure path. Toasts, tracking and callbacks switch to Dispatchers.Main before touching the UI.
 */
package app.boost.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import util.handleResultSuspend
import util.launchCatching
import util.showToast
import util.trackEvent
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.mode.ApplyGameReqData
import com.tm.jiasuqi.gameboost.mode.PackageData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccViewModel : ViewModel() {
    fun getApplyGames() = launchCatching({ }) {
        kotlin.runCatching {
            // A null response is turned into an exception so that onFailure prints it and nothing
            // is saved.
            val games = getApiService().getApplyGames()
                ?: throw IllegalStateException("getApplyGames error")
            resultDataMustNotNull(games)
        }.onSuccess {
            Games ->
            SP.saveGames(Games?.joinToString(separator = GAMES_SPLIT) { it.pkg })
        }.onFailure {
            it.printStackTrace()
        }
    }

    fun applyGame(packages: Set<PackageData>) {
        launchCatching({
            withContext(Dispatchers.Main) {
                "提交失败，请重试".showToast(true)
            }
        }) {
            val packageManager = MainActivity.currentActivity()?.packageManager
            val games = mutableListOf<ApplyGameReqData.Games>()
            packages.forEach {
                // The label comes from the current activity's package manager, while the package
                // name is read straight from applicationInfo.
                val appName = packageManager?.getApplicationLabel(it.applicationInfo).toString()
                val packageName = it.applicationInfo.packageName
                games.add(ApplyGameReqData.Games(appName, packageName))
            }
            // A null response skips both branches, so neither a toast nor tracking happens.
            getApiService().applyGame(ApplyGameReqData(games))?.let { result ->
                result.handleResultSuspend({
                    withContext(Dispatchers.Main) {
                        "提交失败，请重试".showToast(true)
                        games.forEach {
                            // One tracking event is sent per submitted game, each tagged with the
                            // failure result.
                            trackEvent("APPgame_support", mapOf("text" to it.name, "Apackage" to it.pkg, "result" to "失败"))
                        }
                    }
                }) {
                    withContext(Dispatchers.Main) {
                        "申请成功！".showToast()
                        games.forEach {
                            trackEvent("APPgame_support", mapOf("text" to it.name, "Apackage" to it.pkg, "result" to "成功"))
                        }
                        // On success the current screen is closed by simulating a back press.
                        MainActivity.currentActivity()?.onBackPressed()
                    }
                }
            }
        }

    }

    fun nameAuth(name: String, identity: String, activity: Activity, callback: (String) -> Unit) {
        launchCatching({
            withContext(Dispatchers.Main) {
                // Thrown errors report this fixed text, and server failures pass their own
                // message, falling back to the same text when it is null.
                callback("认证失败")
            }
        }) {
            getApiService().authentication(name, identity)?.handleResultSuspend(onFailure = {msg ->
                withContext(Dispatchers.Main) {
                    callback(msg ?: "认证失败")
                }
            }) {
                kotlin.runCatching {
                    val game = Util.getCheckedGame()
                    // With no checked game the block ends quietly, and callback is not called on
                    // the success path.
                    val pkgName = game?.applicationInfo?.packageName ?: return@runCatching
                    // handleBoost runs in a new MainScope, on the main thread and outside this
                    // coroutine.
                    MainScope().launch {
                        activity.handleBoost(pkgName)
                    }
                }.onFailure {
                    it.printStackTrace()
                }
            }

        }
    }
}
