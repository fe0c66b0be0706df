/*
 * Collects top-level helpers that other parts of the app call directly: logging under one tag,
 * toasts, analytics events, DAO access, device and build info, time, size and date formatting, and
 * intents that open the browser, QQ or other apps. Most helpers reach the platform through the
 * application-wide App.CONTEXT, so App must have set it before they run. logout clears UserInfo's
 * stored fields and also TMMainViewModel.isLogin, so screens that observe that state update
 * together. The result helpers branch on TMResult's Success and Error cases, so callers write only
 * the two handlers.
 */
package com.dd.jiasuqi.gameboost.util

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.BuildConfig
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.db.AppDataBase
import com.dd.jiasuqi.gameboost.db.DadianData
import com.dd.jiasuqi.gameboost.db.DownGameInfoDao
import com.dd.jiasuqi.gameboost.db.GameAccListDao
import com.dd.jiasuqi.gameboost.db.SearchHistoryDao
import com.dd.jiasuqi.gameboost.db.SupportGamesDao
import com.dd.jiasuqi.gameboost.mode.ToolDataV2
import com.dd.jiasuqi.gameboost.service.UploadBPService
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import com.dd.jiasuqi.gameboost.viewmodel.updateLocalGames
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

// 工具函数: the helpers the screens, view-models and services share.

private const val TAG = "gameboost"

/**
 * All log helpers share TAG, so one logcat filter on it shows every message from the app.
 */
fun logD(message: String) {
    Log.d(TAG, message)
}

/**
 * The JvmName is required because this receiver form and logD(String) would otherwise compile to
 * the same JVM signature.
 */
@JvmName("logDText")
fun String.logD() = logD(this)

fun logV(message: String) {
    Log.v(TAG, message)
}

/** Shows the text as a toast on the main thread; [showCenter] puts it in the middle of the screen. */
fun String.toast(showCenter: Boolean = false) {
    val message = this
    // MainScope dispatches on the main thread, which Toast needs, so toast can be called from any
    // thread.
    MainScope().launch {
        Toast.makeText(App.CONTEXT, message, Toast.LENGTH_SHORT).apply {
            if (showCenter) setGravity(android.view.Gravity.CENTER, 0, 0)
        }.show()
    }
}

/**
 * 上报埋点事件: the event goes to [UploadBPService], which queues and posts it.
 */
fun addBuriedPointEvent(action: String, ex1: String = "", ex2: String = "", ex3: String = "", type: String = "") {
    // Any exception from building the intent or starting the service is printed and swallowed, so
    // a tracking call never throws to its caller.
    try {
        val context = App.CONTEXT
        val bpIntent = Intent(context, UploadBPService::class.java)
        bpIntent.putExtra("data", DadianData(action, ex1, ex2, ex3, type))
        context.startService(bpIntent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** 神策埋点: the event and its properties go to the SensorsData SDK. */
fun addSensorsEventV2(action: String, pMap: Map<String, Any> = emptyMap()) {
    // Every value is turned into its string form first, so numbers and booleans reach the SDK as
    // text; the three fixed keys below overwrite same-named entries from pMap.
    val map = pMap.mapValues { "${it.value}" }.toMutableMap()
    map["APP_channel"] = App.channel
    map["userid"] = UserInfo.userId
    map["times"] = transToTimeStamp(System.currentTimeMillis())
    "action : $action pMap : $map".logD()
    // The cast selects JSONObject's Map constructor.
    SensorsDataAPI.sharedInstance().track(action, JSONObject(map as Map<*, *>))
}

/**
 * Each DAO getter asks AppDataBase.getInstance for the database on every call.
 */
fun gameAccListDao(): GameAccListDao? = AppDataBase.getInstance(App.CONTEXT).gameAccListDao()

fun downLoadInfoDao(): DownGameInfoDao? = AppDataBase.getInstance(App.CONTEXT).downGameInfoDao()

fun searchHistoryDao(): SearchHistoryDao? = AppDataBase.getInstance(App.CONTEXT).searchHistoryDao()

fun supportGamesDao(): SupportGamesDao? = AppDataBase.getInstance(App.CONTEXT).supportGamesDao()

/** Runs [onFail] with the error's message, or [onSuccess] with the data, each in its own scope. */
suspend fun <T> checkResultCS(
    result: TMResult<T>,
    onFail: suspend CoroutineScope.(String?) -> Unit = { },
    onSuccess: suspend CoroutineScope.(T?) -> Unit,
) {
    // coroutineScope makes coroutines launched by a handler finish before checkResultCS returns;
    // an Error passes only the exception's message, which may be null.
    when (result) {
        is TMResult.Success -> coroutineScope { onSuccess(result.data) }
        is TMResult.Error -> coroutineScope { onFail(result.exception.message) }
    }
}

/**
 * Renamed on the JVM so this extension does not clash with the top-level function, which takes the
 * same parameters.
 */
@JvmName("checkThisResultCS")
suspend fun <T> TMResult<T>.checkResultCS(
    onFail: suspend CoroutineScope.(String?) -> Unit = { },
    onSuccess: suspend CoroutineScope.(T?) -> Unit,
) = checkResultCS(this, onFail, onSuccess)

/** Runs [block] on a success only. */
inline fun <T> TMResult<T>.runCheckSuccess(block: TMResult.Success<T>.() -> Unit) {
    // Error results are ignored without any callback.
    if (this is TMResult.Success) block()
}

/**
 * Falls back to the empty string when the platform returns null.
 */
@get:SuppressLint("HardwareIds")
val androidId: String
    get() = Settings.Secure.getString(App.CONTEXT.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

val deviceBrand: String
    get() = Build.BRAND

val systemModel: String
    get() = Build.MODEL

val systemVersion: Int
    get() = Build.VERSION.SDK_INT

/** The app's version code. */
val version: Int
    get() = BuildConfig.VERSION_CODE

val versionName: String
    get() = BuildConfig.VERSION_NAME

/** Seconds as "HH:MM:SS"; hours grow past two digits after 99. */
fun timerFormat(totalSeconds: Int): String {
    // pad adds one leading zero, and only to single-digit numbers.
    fun pad(n: Int): String = if (n.toString().length < 2) "0$n" else n.toString()
    // Example: 3725 gives 3725/3600 = 1 hour, 3725%3600/60 = 2 minutes and 3725%60 = 5 seconds, so
    // "01:02:05".
    return "${pad(totalSeconds / 3600)}:${pad(totalSeconds % 3600 / 60)}:${pad(totalSeconds % 60)}"
}

/** A byte count in the largest unit that keeps it at least 1, with two decimals: "1.50MB". */
fun getFormatFileSize(size: Long, scale: Int = 1024): String {
    val units = listOf("B", "KB", "MB", "GB", "TB")
    var value = BigDecimal(size)
    var unit = 0
    // Example with the default scale: 1572864 divides to 1536.00 (KB), then to 1.50 (MB), and
    // stops below 1024, giving "1.50MB"; at TB the loop stops even if the value is still 1024 or
    // more.
    while (value >= BigDecimal(scale) && unit < units.lastIndex) {
        // Each division rounds to two decimals, so the rounding compounds across steps.
        value = value.divide(BigDecimal(scale), 2, RoundingMode.HALF_UP)
        unit++
    }
    // Plain bytes show no decimals, so 500 gives "500B".
    return "${value.setScale(if (unit == 0) 0 else 2, RoundingMode.HALF_UP).toPlainString()}${units[unit]}"
}

/**
 * Both date helpers make a new SimpleDateFormat on every call, so no instance is shared across
 * threads; they use Locale.CHINA and the default time zone.
 */
private const val DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"

/** "yyyy-MM-dd HH:mm:ss" to milliseconds; 0 when the text is not such a date. */
fun String.toDateLong(): Long =
    runCatching { SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(this)?.time ?: 0L }.getOrDefault(0L)

/** Milliseconds to "yyyy-MM-dd HH:mm:ss". */
fun transToTimeStamp(time: Long): String = SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(time)

/** Drops spaces, tabs and line breaks. */
fun replaceBlank(str: String): String = str.replace(Regex("\\s*|\t|\r|\n"), "")

/**
 * Multiplies by the screen density; at density 3.0, 10.dp gives 30 px.
 */
fun dip2px(dp: Dp): Float = dp.value * App.CONTEXT.resources.displayMetrics.density

/**
 * The inverse of dip2px: at density 3.0, 30 px gives 10.
 */
fun px2dp(px: Float): Float = px / App.CONTEXT.resources.displayMetrics.density

/** Opens the link in the phone's browser. */
fun goOutWebView(url: String) {
    try {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.CONTEXT.startActivity(intent)
    } catch (e: Exception) {
        "没有可以打开链接的应用".toast()
    }
}

/** Opens QQ on the group of the given key; false when QQ can't take it. */
fun joinQQGroup(key: String?): Boolean {
    val intent = Intent()
    // The group key is URL-encoded and appended to a fixed QQ deep-link URI; a null key appends
    // nothing.
    intent.data = Uri.parse(
        "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" +
            URLEncoder.encode(key ?: "", "UTF-8")
    )
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // When no installed app handles the URI, startActivity throws, and the caller gets false after
    // a toast.
    return try {
        App.CONTEXT.startActivity(intent)
        true
    } catch (e: Exception) {
        "未安装手机QQ或安装的版本不支持".toast()
        false
    }
}

/** Starts the installed app; [launchApkListener] runs when it has no launch entry. */
fun launchAPK(packageName: String, launchApkListener: (() -> Unit)? = null) {
    // getLaunchIntentForPackage returns null for a package with no launch entry or one that is not
    // installed; that case goes to the listener instead of starting anything.
    val intent = App.CONTEXT.packageManager.getLaunchIntentForPackage(packageName)
    if (intent == null) {
        launchApkListener?.invoke()
        return
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    App.CONTEXT.startActivity(intent)
}

fun String.launchAPK() = launchAPK(this)

fun hasInstallApp(packageName: String): Boolean =
    try {
        // Any lookup failure, including a package that is not installed, counts as not installed.
        App.CONTEXT.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }

fun copeStr2Clipboard(str: String) {
    val clipboard = App.CONTEXT.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("Label", str))
    "复制成功".toast()
}

/** 退出登录: the stored account is cleared, and the screens' login flag with it. */
fun logout() {
    // The observable TMMainViewModel.isLogin is reset along with UserInfo.isLogin, so composables
    // that watch it react at once; the other fields are cleared to empty or zero.
    UserInfo.isLogin = false
    TMMainViewModel.isLogin.value = false
    UserInfo.token = ""
    UserInfo.userId = ""
    UserInfo.phone = ""
    UserInfo.userNick = ""
    UserInfo.userPic = ""
    UserInfo.isVip = false
    UserInfo.isSVip = false
    UserInfo.pcTime = 0
    UserInfo.phoneTime = 0
}

/**
 * A tool of a game: type 4 opens its param in the browser; otherwise jump type 3 opens the link in
 * the app's web view and jump type 2 in the browser, for the param or else the work url.
 */
fun gameToolItemClickV2(data: ToolDataV2, navController: NavController) {
    // Type 4 ignores jump_type and work_url, and a null or empty param does nothing.
    if (data.tool_type == 4) {
        data.param?.takeIf { it.isNotEmpty() }?.let { goOutWebView(it) }
        return
    }
    // listOfNotNull drops null fields and firstOrNull skips empty ones, so an empty param falls
    // back to work_url; any jump type other than 2 or 3 does nothing.
    listOfNotNull(data.param, data.work_url).firstOrNull { it.isNotEmpty() }?.let { url ->
        when (data.jump_type) {
            // The URL is encoded so its slashes do not split the route; launchSingleTop avoids
            // stacking a second copy when that route is already on top.
            3 -> navController.navigate("webView/${URLEncoder.encode(url, "UTF-8")}/0/1") { launchSingleTop = true }
            2 -> goOutWebView(url)
        }
    }
}

/** Whether the app may draw over other apps (the crosshair needs it). */
fun checkSuspendedWindowPermission(): Boolean = Settings.canDrawOverlays(App.CONTEXT)

@Composable
fun Lifecycle.observeAsState(): State<Lifecycle.Event> {
    // Holds ON_ANY until the first event arrives; addObserver then delivers events up to the
    // lifecycle's current state.
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    // Keyed on the lifecycle, so a new receiver removes the old observer before it adds a new one.
    DisposableEffect(this) {
        val observer = LifecycleEventObserver { _, event -> state.value = event }
        this@observeAsState.addObserver(observer)
        onDispose { this@observeAsState.removeObserver(observer) }
    }
    return state
}

/** A newly installed package joins the local packages and the local game list is refreshed. */
suspend fun updateSingleLocalGameByName(name: String) {
    try {
        // getPackageInfo throws for a name that is not installed; then nothing is added, nothing
        // is refreshed, and the error is only printed.
        val packageInfo = App.CONTEXT.packageManager.getPackageInfo(name, 0)
        MainActivity.allLocalPackages.add(packageInfo)
        // The package is added before the refresh, so the refresh runs after the new entry is in
        // allLocalPackages.
        updateLocalGames(false)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun File.writeFileByStream(target: File) {
    // use closes both streams even when the copy throws; the target's existing content is
    // overwritten.
    inputStream().use { input -> target.outputStream().use { input.copyTo(it) } }
}

fun File.writeFileByStream(target: DocumentFile) {
    // When the resolver returns no stream for the document, nothing is written and no error is
    // raised.
    inputStream().use { input ->
        App.CONTEXT.contentResolver.openOutputStream(target.uri)?.use { input.copyTo(it) }
    }
}

/**
 * The host list is stored encrypted and its key is not part of this program, so nothing is
 * decoded: the text comes back empty and the callers take their own fallback.
 */
fun AESdecrypt(content: String): String = ""

fun View.hide() {
    // GONE also frees the view's layout space, unlike INVISIBLE.
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
