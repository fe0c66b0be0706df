/*
 * Collects app-wide helpers: device and memory queries, time, size and number formatting, intent
 * building and app launching, toasts, clipboard, database DAO access, analytics reporting, a
 * WeChat login request, server-driven navigation and a few Compose helpers. Most helpers read the
 * application context or the current activity from the static fields on App and MainActivity, so
 * they work only after those fields are set. Two pieces of top-level state are shared: the
 * clickTimes ring used by throttle and the cached androidId filled lazily by getAndroidId.
 * Failures are mostly caught and turned into default values such as 0, "0.0.0", false or "0 B"
 * rather than rethrown.
 */
package app.util

import aa.CoroutineScope
import aa.MainScope
import aa.coroutineScope
import aa.k1_2
import aa.launch

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Debug
import android.os.Parcelable
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.db.AppDataBase
import com.tm.jiasuqi.gameboost.db.DadianData
import com.tm.jiasuqi.gameboost.db.DownGameInfoDao
import com.tm.jiasuqi.gameboost.db.GameAccListDao
import com.tm.jiasuqi.gameboost.db.SearchHistoryDao
import com.tm.jiasuqi.gameboost.db.SupportGamesDao
import com.tm.jiasuqi.gameboost.mode.ServerData
import com.tm.jiasuqi.gameboost.mode.ToolDataV2
import com.tm.jiasuqi.gameboost.mode.UploadSensorData
import com.tm.jiasuqi.gameboost.service.UploadBPService
import com.tm.jiasuqi.gameboost.ui.showToastFallback
import com.tm.jiasuqi.gameboost.ui.showToastMessage
import com.tm.jiasuqi.gameboost.viewmodel.localPackageNames
import com.tm.jiasuqi.gameboost.viewmodel.updateLocalGames

import app.ui.accbtn.openPage
import app.ui.theme.AppColors
import app.user.AppSettings
import app.user.UserRepository

import h.Coil
import i8.Pair
import w.ImageRequest
import w.SuccessResult

import org.json.JSONException

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import java.math.BigDecimal
import java.math.RoundingMode
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

// 工具函数
val brand: String
    get() = Build.BRAND

val model: String
    get() = Build.MODEL

val osVersion: String?
    get() = Build.VERSION.RELEASE

var enabled = true

fun View.hide() {
    this.visibility = View.GONE
}

fun View.show2() {
    this.visibility = View.VISIBLE
}

fun String.logDebug(tag: String = "demo") {
}

fun String.logInfo(tag: String = "demo") {
}

/**
 * 设置点击监听
 */
fun View.setOnClickListenerWith(listener: (View) -> Unit) {
    // Wraps the lambda in a View.OnClickListener, so the clicked view is passed straight to the
    // listener.
    this.setOnClickListener {
        listener.invoke(it)
    }
}

/**
 * Splits a second count into hours, minutes and seconds; minutes and seconds are zero-padded to
 * two digits but hours are not, e.g. 3725 gives 1 hour, 2 minutes, 5 seconds and prints
 * "1小时02分05秒".
 */
fun formatDurationChinese(seconds: Int): String {
    val hours = seconds / 3600
    var remainingSeconds = seconds % 3600
    val minutes = remainingSeconds / 60
    remainingSeconds %= 60

    fun pad(n: Int): String = if (n.toString().length < 2) "0$n" else n.toString()
    return "${hours}小时${pad(minutes)}分${pad(remainingSeconds)}" + "秒"
}


/**
 * Same split as formatDurationChinese, but all three parts are padded, e.g. 3725 gives "01:02:05".
 * A value of 100 hours or more keeps all its digits, e.g. 360000 gives "100:00:00".
 */
fun formatHms(totalSeconds: Int): String {
    val hours = totalSeconds / 3600
    var rem = totalSeconds % 3600
    val minutes = rem / 60
    val seconds = rem % 60

    fun pad(n: Int): String = if (n.toString().length < 2) "0$n" else n.toString()

    return "${pad(hours)}:${pad(minutes)}:${pad(seconds)}"
}


/**
 * Reads ANDROID_ID only while MainActivity.loadingState is true and the cache is still empty.
 * Until that happens, it returns the cached value, which starts as "". After the first successful
 * read, the cached value is reused on every later call.
 */
@SuppressLint("HardwareIds")
fun getAndroidId(): String {
    if (MainActivity.loadingState.value) {
        if (androidId.isEmpty()) {
            androidId = Settings.Secure.getString(App.context.contentResolver, Settings.Secure.ANDROID_ID)
        }
    }
    return androidId
}

/**
 * 最近5次点击的时间（SystemClock.uptimeMillis）
 */
val clickTimes = longArrayOf(0, 0, 0, 0, 0)

/**
 * Cache written only by getAndroidId. It is also read indirectly by addSensorsEventV2 through that
 * function.
 */
var androidId: String = ""

/**
 * Shows the receiver string as a toast from a coroutine on MainScope. By default it uses the
 * in-app showToastMessage, which is translucent unless isFocus is true. With showOtherApps it uses
 * a system Toast instead and falls back to showToastFallback if Toast throws.
 */
fun String.toast(
    isFocus: Boolean = false,
    showOtherApps: Boolean = false
) {
    val job = MainScope().launch(k1_2.e()) {
        val message = this@toast

        if (!showOtherApps) {
            showToastMessage(
                msg = message,
                isTransilent = !isFocus,
            )
        } else {
            try {
                Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                showToastFallback(message)
            }
        }
    }
    job.invokeOnCompletion { job.cancel() }
}


/**
 * Returns true only when getPackageInfo succeeds. A missing package or a null current activity
 * throws, and the catch turns either case into false.
 */
fun isPackageInstalled(packageName: String): Boolean {
    return try {
        MainActivity.currentActivity!!.packageManager.getPackageInfo(packageName, 0) != null
    } catch (e: Exception) {
        false
    }
}

/**
 * Shifts the five-slot window left by one and stores the current time in the last slot. over5 runs
 * when the oldest of the last five calls is at most 1500 ms old, so it fires on the fifth call
 * within 1.5 s. For example, calls at 0, 300, 600, 900 and 1200 ms leave clickTimes[0]=0 ≥
 * 1200-1500, so over5 runs; otherwise below5 runs.
 */
fun throttle(over5: () -> Unit, below5: () -> Unit) {
    System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.size - 1)
    clickTimes[clickTimes.size - 1] = SystemClock.uptimeMillis()
    if (clickTimes[0] >= (SystemClock.uptimeMillis() - 1500)) {

        over5()
    } else {
        below5()
    }
}


/**
 * 获取程序占用内存
 * @return 返回程序占用内存单位为(MB)
 */
fun getProcessMemoryMb(): Double {
    // totalPss is reported in kilobytes, so dividing by 1024.0 gives MB, e.g. 153600 becomes
    // 150.0. An empty result, a negative size or any exception all yield 0.0.
    val activityManager =
        App.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    try {
        val memInfoArray =
            activityManager.getProcessMemoryInfo(intArrayOf(Process.myPid()))
        if (memInfoArray.isEmpty())
            return 0.0
        val currMemInfo = memInfoArray[0]
        val memSize = currMemInfo.totalPss
        if (memSize < 0)
            return 0.0
        return memSize / 1024.0
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 0.0
}

fun formatAvailMemory(context: Context): String {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager// 获得系统可用内存信息
    val outInfo = ActivityManager.MemoryInfo()
    am.getMemoryInfo(outInfo)
    val availMem: Long = outInfo.availMem
    // Formatter picks the unit and the localized text, so the result is display text, not a number
    // to parse.
    val size = Formatter.formatFileSize(context, availMem)
    return "$size"
}

fun formatDate(timestamp: Long): String {
    val date = Date(timestamp)
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    return sdf.format(date)
}

fun formatDateTime(timestamp: Long): String {
    val date = Date(timestamp)
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    return sdf.format(date)
}

fun formatDateTimeMillis(timestamp: Long): String {
    val date = Date(timestamp)
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
    return sdf.format(date)
}

/*
*
* 获取文件大小
* @param size 字节
* @param scale 进制 1024 或 1000
* @return 字节转换为最大单位的结果
* */
fun formatFileSize2(size: Long, scale: Int = 1024): String {
    // The "####.00" pattern always prints two decimals. For example, 1536 with scale 1024 is
    // 1536/1024 = 1.5, giving "1.50 KB". Negative sizes print as "0 B", and anything from scale³
    // upward is shown in GB.
    val df = DecimalFormat("####.00")
    when {
        size < 0 -> {
            return "0 B"
        }
        size < scale -> {
            return "$size B"
        }
        size < scale * scale -> {
            val result1 = size.toDouble() / scale
            return df.format(result1) + " KB"
        }
        size < scale * scale * scale -> {
            val result2 = size / scale.toDouble() / scale.toDouble()
            return df.format(result2) + " MB"
        }
        else -> {
            val result3 = size / scale.toDouble() / scale.toDouble() / scale.toDouble()
            return df.format(result3) + " GB"
        }
    }
}


fun formatTotalMemory(context: Context?): String {
    val str1: String
    val arrayOfString: Array<String>
    var initial_memory = 0L
    try {
        // The first line of /proc/meminfo has the form "MemTotal: <n> kB". Splitting on whitespace
        // puts the number at index 1, and multiplying by 1024 turns kB into bytes. If the read
        // fails with an IOException, the total stays 0.
        val localFileReader = FileReader("/proc/meminfo")
        val localBufferedReader = BufferedReader(localFileReader, 8192)
        str1 = localBufferedReader.readLine() // meminfo
        arrayOfString = str1.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (num in arrayOfString) {
            Log.i(str1, "$num\t")
        }
        //total Memory
        initial_memory = (arrayOfString[1].toInt().toLong() * 1024)

        localBufferedReader.close()
    } catch (_: IOException) {
    }
    return Formatter.formatFileSize(context, initial_memory)
}

fun getMemoryThreshold(context: Context): String {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager// 获得系统可用内存信息
    val outInfo = ActivityManager.MemoryInfo()
    am.getMemoryInfo(outInfo)
    // threshold is the available-memory level at which the system treats the device as low on
    // memory.
    val threshold = outInfo.threshold
    return Formatter.formatFileSize(context, threshold)
}

fun isLowMemory(context: Context): Boolean {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager// 获得系统可用内存信息
    val outInfo = ActivityManager.MemoryInfo()
    am.getMemoryInfo(outInfo)
    return outInfo.lowMemory
}

fun getVersionCode(): Int {
    var version = 0
    try {
        val findPackageInfo = App.context.packageManager.getPackageInfo(
            App.context.packageName, 0
        )
        // From Android P the version code is a long and is truncated to Int here; older releases
        // use the int versionCode field. Any failure leaves 0.
        version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            findPackageInfo.longVersionCode.toInt()
        } else {
            findPackageInfo.versionCode
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return version
}

fun getVersionName(): String {
    return try {
        //获取包管理器
        val pm = App.context.packageManager
        val findPackageInfo = pm.getPackageInfo(App.context.packageName, 0)
        // If the package lookup throws, the catch below returns "0.0.0" instead.
        findPackageInfo.versionName
    } catch (e: Exception) {
        e.printStackTrace()
        //生成虚假版本号
        "0.0.0"
    }
}

/**
 * 内存使用情况报告
 */
fun getMemoryInfoReport(): String {
    "当前应用使用的内存大小 :${getProcessMemoryMb()}Mb".logDebug()
    // The logDebug lines only format text; the returned report is built from the Runtime heap
    // figures below.
    val context = App.context
    "获取android当前可用运行内存大小 :${formatAvailMemory(context)}".logDebug()
    "获取android当前getthresholdMemory内存大小 :${getMemoryThreshold(context)}".logDebug()
    "获取android当前IsLowMemory内存 :${isLowMemory(context)}".logDebug()
    "获取android总运行内存大小 :${formatTotalMemory(context)}".logDebug()

    val memInfo = Debug.MemoryInfo()
    Debug.getMemoryInfo(memInfo)
    //当前应用的最大可用内存
    val max_memory = Runtime.getRuntime().maxMemory()
    //当前虚拟机已分配的内存大小
    val totle_memory = Runtime.getRuntime().totalMemory()
    //已分配内存中的空闲部分
    val free_memory = Runtime.getRuntime().freeMemory()
    // Heap in use is allocated minus free. For example, with a max of 256 MB, an allocated heap of
    // 64 MB and 16 MB free, used is 48 MB, totleProportion is 48/256 = 0.1875 and
    // usedMemoryproportion is 48/64 = 0.75.
    val used_memory = totle_memory - free_memory
    val totleProportion = used_memory.toFloat() / max_memory
    val usedMemoryproportion = used_memory.toFloat() / totle_memory

    return "totleProportion : " + totleProportion + "\n" +
            " max : " + max_memory + "\n" +
            " totle : " + totle_memory + "\n" +
            " useed :" + used_memory + "" +
            " usedMemoryproportion : " + usedMemoryproportion + " "
}

fun getMiOsVersion(): String {
    return getSystemProperty("ro.mi.os.version.name", "")
}

fun isXiaomiMiOs(): Boolean {
    // True only when the brand matches, ignoring case, and the ro.mi.os.version.name property is
    // non-empty.
    return "Xiaomi".equals(Build.BRAND, ignoreCase = true) && !TextUtils.isEmpty(getMiOsVersion())
}


/**
 * 获取系统属性
 *
 * @param key          参数key
 * @param defaultValue 如果获取不到返回默认值
 * @return 如果获取不到参数值，返回默认值
 */
private fun getSystemProperty(key: String?, defaultValue: String): String {
    // android.os.SystemProperties is not public API, so its static get(String) is reached by
    // reflection; the receiver passed to invoke is ignored for a static method. An empty value or
    // any Throwable yields defaultValue.
    try {
        val spClz = Class.forName("android.os.SystemProperties")
        val method = spClz.getDeclaredMethod("get", String::class.java)
        val value =
            method.invoke(spClz, key) as String
        return if (TextUtils.isEmpty(value)) defaultValue else value
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    return defaultValue
}

fun hasGoogleServices(): Boolean {
    return try {
        (localPackageNames.contains("com.google.android.gms") &&
                localPackageNames.contains("com.google.android.gsf") &&
                localPackageNames.contains("com.android.vending"))
    } catch (e: Exception) {
        false
    }
}

/**
 * 使用外部浏览器打开链接
 */
fun openBrowser(url: String) {
    // An empty URL does nothing. FLAG_ACTIVITY_NEW_TASK is required because the activity is
    // started from the application context rather than an Activity. Any failure, such as no app
    // handling the URI, is ignored.
    try {
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.context.startActivity(intent)
        }
    } catch (_: Exception) {
    }
}


fun Context.openUri(uri: String?) {
    try {
        "uri :$uri".logDebug()
        // The receiver may be any Context, so NEW_TASK is always set. Any error, including a bad
        // or missing URI or no app to handle it, is swallowed.
        this.startActivity(Intent().apply {
            action = Intent.ACTION_VIEW
            data = Uri.parse(uri)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    } catch (_: Exception) {

    }
}

inline fun <reified T : Context> Context.createIntent(
    flags: Int? = null,
    extras: Bundle? = null,
    pairs: List<Pair<String, Any?>?>? = null,
): Intent {
    // Builds an explicit intent for T; flags replace the intent's flags rather than adding to
    // them.
    val intent = Intent(this, T::class.java)
    if (flags != null) {
        intent.flags = flags
    }
    if (extras != null) {
        intent.putExtras(extras)
    }
    if (pairs != null) {
        for (pair in pairs) {
            if (pair == null) {
                continue
            }
            val key = pair.first
            // The first matching branch wins, so order chooses the putExtra overload. String is
            // tested before CharSequence, and ArrayList and Array before Serializable. Null values
            // and values of any unlisted type match nothing and are silently dropped.
            when (val value = pair.second) {
                is Int -> intent.putExtra(key, value)
                is Byte -> intent.putExtra(key, value)
                is Char -> intent.putExtra(key, value)
                is Short -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is CharSequence -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Array<*> -> intent.putExtra(key, value)
                is ArrayList<*> -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                is BooleanArray -> intent.putExtra(key, value)
                is ByteArray -> intent.putExtra(key, value)
                is ShortArray -> intent.putExtra(key, value)
                is CharArray -> intent.putExtra(key, value)
                is IntArray -> intent.putExtra(key, value)
                is LongArray -> intent.putExtra(key, value)
                is FloatArray -> intent.putExtra(key, value)
                is DoubleArray -> intent.putExtra(key, value)
                is Bundle -> intent.putExtra(key, value)
                is Intent -> intent.putExtra(key, value)
            }
        }
    }

    return intent
}

/**
 * 通过已知的包名查询Android应用的主Activity<br>
 */
fun Context.getLaunchIntent(packageName: String): Intent? {
    // Queries every launcher activity and keeps the first whose package equals packageName. That
    // same query intent, now with its component set, is returned, and it carries NEW_TASK and
    // RESET_TASK_IF_NEEDED. If nothing matches, it returns null.
    val info = this.packageManager
    val resolveIntent = Intent(Intent.ACTION_MAIN, null)
    resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER)
    resolveIntent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
            or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)

    //通过getPackageManager()的queryIntentActivities方法遍历
    val resolveInfoList = info.queryIntentActivities(resolveIntent, 1)
    var className: String? = null

    for (resolveInfo in resolveInfoList) {
        if (resolveInfo.activityInfo.packageName == packageName) {
            className = resolveInfo.activityInfo.name
            break
        }
    }

    if (TextUtils.isEmpty(className)) {
        return null
    }

    // 设置ComponentName参数1:packageName参数2:MainActivity路径
    val cn = ComponentName(packageName, className!!)
    resolveIntent.setComponent(cn)

    return resolveIntent
}

fun launchApp(packageName: String, launchApkListener: (() -> Unit)? = null) {
    // The listener runs when no launch intent exists. It also runs when there is no current
    // activity, because the let block then evaluates to null and the elvis branch fires.
    val launchAPK = App.context.getLaunchIntent(packageName)
    "launchAPK".logDebug()
    launchAPK?.let {
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        MainActivity.currentActivity?.startActivity(it)
    } ?: launchApkListener?.invoke()
}

suspend fun updateSingleLocalGameByName(name: String) {
    // Looks up one package by name, adds it to MainActivity.installedPackages and then refreshes
    // the local game list. A name that is not installed throws from getPackageInfo and is only
    // printed.
    val packageManager = App.context.packageManager // 直接获取包管理服务
    try {
        // 指定包名获取应用信息
        val packageInfo = packageManager.getPackageInfo(
            name,
            256
        )

        packageInfo?.let {
            // 添加新安装的应用
            MainActivity.installedPackages.add(it)
            // 刷新本地游戏列表
            updateLocalGames(false)
        }
    } catch (e: Exception) {
        // 处理包名错误或获取失败的情况
        e.printStackTrace()
    }
}

suspend fun getImageBitmapByUrl(imageUrl: String): Bitmap {
    // Requires MainActivity.appContext to be set. allowHardware(false) makes Coil decode a
    // software bitmap. A failed load is not a SuccessResult, and a drawable that is not a
    // BitmapDrawable fails its cast, so both throw ClassCastException to the caller.
    val context = MainActivity.appContext!!
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .allowHardware(false)
        .build()
    val result = (loader.execute(request) as SuccessResult)
    val bitmap = (result.drawable as BitmapDrawable).bitmap

    return bitmap
}


private fun getCallerInfo(msg: String): Array<String> {
    // Index 5 skips the frames of getStackTrace, this function and the helpers above it, so it
    // names the intended caller only when reached through a fixed call depth.
    val callerItem: StackTraceElement = Thread.currentThread().stackTrace[5]
    var className: String = callerItem.className

    val fileName: String? = callerItem.fileName
    val ext = if (TextUtils.isEmpty(fileName)) ".kt" else fileName!!.substring(fileName.lastIndexOf("."))
    // 使用split分割字符串
    val splitArray = className.split("\\.".toRegex()).toTypedArray()

    // 获取最后一个元素
    if (splitArray.isNotEmpty()) {
        val lastElement = splitArray[splitArray.size - 1]
        className = lastElement + ext
    }

    // For example, class "a.b.FooKt$bar$1" from file "Foo.kt" first becomes "FooKt$bar$1.kt" and
    // then "FooKt.kt". A method "bar$lambda" becomes "bar", and a negative line number is printed
    // as 0, giving "(FooKt.kt:12) bar | ".
    if (className.contains("$")) {
        val split = className.split("\\$".toRegex()).toTypedArray()
        className = split[0] + ext
    }

    var method = callerItem.methodName
    if (method.contains("$")) {
        method = method.substring(0, method.indexOf("$"))
    }
    val lineNumber = callerItem.lineNumber
    return arrayOf(
        msg,
        "(" + className + ":" + (if (lineNumber < 0) 0 else lineNumber) + ") " + method + " | "
    )
}


fun canDrawOverlays(): Boolean {
    // Calls the static Settings.canDrawOverlays(Context) by reflection with a null receiver, using
    // MainActivity.appContext. If the reflective call throws, permission is reported as granted
    // (true).
    val isCanDraw = try {
        val overlayMethod = Settings::class.java.getDeclaredMethod(
            "canDrawOverlays",
            Context::class.java
        )
        overlayMethod.invoke(null, MainActivity.appContext) as Boolean
    } catch (e: Exception) {
        "error : ${e.message}".logDebug()
        true
    }

    "checkSuspendedWindowPermission $isCanDraw".logDebug()

    return isCanDraw
}

/**
 * Starts T from this activity after letting block configure the intent.
 * overridePendingTransition(0, 0) then turns off the enter and exit animations.
 */
inline fun <reified T : Activity> AppCompatActivity.startActivity(block: Intent.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    intent.block()
    this.startActivity(intent)
    overridePendingTransition(0, 0)
}

inline fun <reified T : Activity> Context.startActivityWithExtras(
    flags: Int? = null,
    extras: Bundle? = null,
    pair: Pair<String, Any?>? = null,
    pairs: Collection<Pair<String, Any?>?>? = null,
) {
    // The single pair is merged first, then the collection, so when keys collide the later entry
    // from pairs overwrites it in the intent extras.
    val tempArrayList = ArrayList<Pair<String, Any?>?>()
    if (pair != null) {
        tempArrayList.add(pair)
    }
    if (pairs != null) {
        tempArrayList.addAll(pairs)
    }

    val intent = Intent(this, T::class.java)
    if (flags != null) {
        intent.flags = flags
    }
    if (extras != null) {
        intent.putExtras(extras)
    }


    for (extraPair in tempArrayList) {
        if (extraPair == null) {
            continue
        }
        val key = extraPair.first
        // Same type dispatch as createIntent: the first matching branch wins, and nulls or
        // unlisted types are skipped.
        when (val value = extraPair.second) {
            is Int -> intent.putExtra(key, value)
            is Byte -> intent.putExtra(key, value)
            is Char -> intent.putExtra(key, value)
            is Short -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is String -> intent.putExtra(key, value)
            is CharSequence -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Array<*> -> intent.putExtra(key, value)
            is ArrayList<*> -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            is BooleanArray -> intent.putExtra(key, value)
            is ByteArray -> intent.putExtra(key, value)
            is ShortArray -> intent.putExtra(key, value)
            is CharArray -> intent.putExtra(key, value)
            is IntArray -> intent.putExtra(key, value)
            is LongArray -> intent.putExtra(key, value)
            is FloatArray -> intent.putExtra(key, value)
            is DoubleArray -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Intent -> intent.putExtra(key, value)
        }
    }
    this.startActivity(intent)
}

/**
 * Returns false at once for a null source. It copies the file into the document's content URI in 1
 * KB chunks and returns true after flushing and closing. An IOException is printed and yields
 * false.
 */
fun copyFileToDocument(source: File?, targetFile: DocumentFile): Boolean {
    try {
        val context = App.context

        // 源文件输入流
        val inputStream: FileInputStream? = source?.inputStream() ?: return false

        // 目标文件输出流
        val outputStream: OutputStream? =
            context.contentResolver.openOutputStream(targetFile.uri)

        // Prepare a buffer to store the read data
        val buffer = ByteArray(1024)
        var length: Int

        // Keep reading the data into the buffer until no more bytes are left to read
        while ((inputStream?.read(buffer) ?: -1).also { length = it } != -1) {
            outputStream?.write(buffer, 0, length)
        }

        // Close the streams
        inputStream?.close()

        outputStream?.flush()
        outputStream?.close()
        return true
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return false
}


/**
 * Each DAO getter goes through AppDataBase.getDatabase with the application context on every call.
 */
fun getSearchHistoryDao(): SearchHistoryDao? =
    AppDataBase.getDatabase(App.context).searchHistoryDao

fun getGameAccListDao(): GameAccListDao? =
    AppDataBase.getDatabase(App.context).gameAccListDao

fun getDownGameInfoDao(): DownGameInfoDao? =
    AppDataBase.getDatabase(App.context).downGameInfoDao

fun getSupportGamesDao(): SupportGamesDao? =
    AppDataBase.getDatabase(App.context).supportGamesDao

fun copyToClipboard(str: String = "示例应用") {
    val clipboard: ClipboardManager = App.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Stores the text as a plain-text clip with the label "Label", replacing the current primary
    // clip.
    val clip: ClipData = ClipData.newPlainText("Label", str)
    clipboard.setPrimaryClip(clip)
}

/**
 * 微信授权登录
 */
fun loginWeChat() {
    // Registers the app ID with the WeChat SDK and checks that the client is installed, showing a
    // focused toast and stopping if it is not. It then sends a SendAuth request with scope
    // "snsapi_userinfo". The function returns right after sending, and no response is handled
    // here.
    val api: IWXAPI?
    api = WXAPIFactory.createWXAPI(
        MainActivity.currentActivity,
        "YOUR_WECHAT_APP_ID",
        false
    )
    // 将该app注册到微信
    api.registerApp("YOUR_WECHAT_APP_ID")

    if (!(api.isWXAppInstalled)) {
        "您还未安装微信客户端".toast(isFocus = true)
        return
    }

    val req: SendAuth.Req = SendAuth.Req()
    req.scope = "snsapi_userinfo"
    api.sendReq(req)
}

fun formatMinutes(minutes: Int): String {
    // Whole units only, truncated: 59 gives "59分", 150 gives "2小时" (150/60) and 2900 gives "2天"
    // (2900/1440).
    return when {
        minutes < 60 -> "${minutes}分"
        minutes < 1440 -> "${minutes / 60}小时"
        else -> "${minutes / 1440}天"
    }
}


private fun updateState(
    state: MutableState<Lifecycle.Event>,
    owner: LifecycleOwner,
    event: Lifecycle.Event
) {
    // Writing the MutableState triggers recomposition in whatever reads it. The owner argument is
    // not used.
    state.value = event
}

private fun observeLifecycleEffect(
    lifecycle: Lifecycle,
    state: MutableState<Lifecycle.Event>,
    disposableEffectScope: DisposableEffectScope
): DisposableEffectResult {
    // Each lifecycle event is copied into the state. dispose removes the same observer instance,
    // so leaving composition stops the updates.
    val observer = LifecycleEventObserver { owner, event ->
        updateState(state, owner, event)
    }

    lifecycle.addObserver(observer)
    return object : DisposableEffectResult {
        override fun dispose() = lifecycle.removeObserver(observer)
    }
}


/**
 * The state starts as ON_ANY. A newly added lifecycle observer is sent the events that bring it to
 * the current state, so the value soon reflects the real state. DisposableEffect is keyed on this
 * lifecycle, so a different lifecycle removes the old observer and registers a new one.
 */
@Composable
fun Lifecycle.observeAsState(): State<Lifecycle.Event> {
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    DisposableEffect(this) {
        observeLifecycleEffect(
            this@observeAsState,
            state,
            this
        )
    }

    return state
}

/**
 * 上报埋点事件
 * @param action 事件名称
 */
fun reportEvent(action: String, ex1: String = "", ex2: String = "", ex3: String = "", type: String = "") {
    // Packs the action, ex1, ex2, a millisecond timestamp from formatDateTimeMillis and type into
    // a DadianData extra named "data", then hands it to UploadBPService. Any exception from
    // startService, such as a refusal while the app is in the background, is printed and dropped.
    try {
        val context = App.context
        val bpIntent = Intent(context, UploadBPService::class.java)//事件埋点类
        bpIntent.putExtra("data", DadianData(action, ex1, ex2, formatDateTimeMillis(System.currentTimeMillis()), type))
        context.startService(bpIntent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun reportEventNoop(action: String, ex1: String = "", ex2: String = "", ex3: String = "", type: String = "") {

}

/**
 * 传感器埋点
 *
 */
fun addSensorsEventV2(action: String, pMap: Map<String, Any> = emptyMap()) {
    // Every caller value is turned into a string. The fixed fields below are written afterwards,
    // so they overwrite caller keys with the same name. "mac" receives getAndroidId(), which can
    // be "" before the ID is cached.
    try {
        val map = pMap.mapValues { "${it.value}" }.toMutableMap()
        map["APP_channel"] = App.channel
        map["APPName"] = "安卓"
        map["custom"] = "demo"
        map["APPbrand_code"] = "示例应用"
        map["userid"] = AppSettings.getUserId2()
        map["mac"] = getAndroidId()
        map["times"] = formatDateTime(System.currentTimeMillis())
        "action : $action pMap : $map".logDebug()
        // The upload runs in a new MainScope coroutine, and runCatching discards any error from
        // building or sending the body. The JSONException catch therefore covers only the
        // synchronous map building.
        MainScope().launch {
            runCatching {
                val userRepository = UserRepository()
                val body = UploadSensorData(event_name = action, event_data = toJson(map))
                userRepository.uploadSensorData2(body)
            }
        }
    } catch (e: JSONException) {
        e.printStackTrace()
    }
}

/**
 * 检测服务器事件跳转链接
 */
fun handleToolJump(data: ToolDataV2, navController: NavController, serverData: ServerData?) {//服务器事件跳转逻辑
    "data : $data".logDebug()
    // A user who is not logged in is sent to login, and nothing else happens.
    if (!AppSettings.isLogin2) {
        navigateToLogin(navController)
        return
    }
    // 规则1：tool_type == 4，直接打开 param
    if (data.tool_type == 4) {
        MainActivity.currentActivity?.openUri(data.param)
        return
    }
    // 规则1：跳转参数逻辑
    data.param?.let { usedParams ->
        if (usedParams.isNotEmpty()) {
            // jump_type 3 opens an in-app page, passing the server game id and name (or "" when
            // serverData is null). jump_type 2 opens the URI externally, and any other value does
            // nothing.
            when (data.jump_type) {
                3 -> { // jump_type == 3，使用游戏页面
                    val id = serverData?.game_id?.toString() ?: ""
                    val name = serverData?.game_name ?: ""
                    openPage(navController, usedParams, gameId = id, gameName = name, source = 1)
                }
                2 -> { // jump_type == 2，使用外部浏览器
                    if (!usedParams.isNullOrEmpty()) {
                        MainActivity.currentActivity?.openUri(usedParams)
                    }
                }
                else -> {

                }
            }
        }
    }

    // 规则2：跳转参数逻辑
    data.work_url?.let { usedUrl ->
        if (usedUrl.isNotEmpty()) {
            when (data.jump_type) {
                3 -> { // jump_type == 3，使用游戏页面
                    val id = serverData?.game_id?.toString() ?: ""
                    val name = serverData?.game_name ?: ""
                    openPage(navController, usedUrl, gameId = id, gameName = name, source = 1)
                }
                2 -> { // jump_type == 2，使用外部浏览器
                    if (!usedUrl.isNullOrEmpty()) {
                        MainActivity.currentActivity?.openUri(usedUrl)
                    }
                }
                else -> {

                }
            }
        }
    }
}

/**
 * 解密字符串
 */
@Throws(
    InvalidAlgorithmParameterException::class,
    InvalidKeyException::class,
    NoSuchAlgorithmException::class,
    BadPaddingException::class,
    IllegalBlockSizeException::class,
    NoSuchPaddingException::class
)
fun String.decrypt(): String {
    "开始解密 =======$this".logDebug()
    val decrypt = AesCipher().decrypt(this, "YOUR_DECRYPT_KEY")
    "$decrypt".logDebug()
    return decrypt
}


/**
 * 根据结果回调成功或失败
 */
fun <T> TMResult<T>.handleResult(
    onError:  (String?)  -> Unit = { },
    onSuccess: (T) -> Unit
) {
    // Passes the success value to onSuccess, or the error's message to onError. The default
    // onError ignores errors.
    when (this) {
        is TMResult.SuccessResult -> onSuccess(value)
        is TMResult.ErrorResult -> onError(error.message)
    }
}


/**
 * Each branch runs its callback inside coroutineScope. The callback gets a CoroutineScope
 * receiver, and this function returns only after any child coroutines the callback launched have
 * finished.
 */
suspend fun <T> TMResult<T>.checkResultCS(onError: suspend CoroutineScope.(String?) -> Unit = { },
onSuccess: suspend CoroutineScope.(T) -> Unit){
    when (this) {
        is TMResult.SuccessResult -> coroutineScope { onSuccess(value) }
        is TMResult.ErrorResult -> coroutineScope { onError(error.message) }
    }
}

/**
 * Draws a horizontal bar from the left edge to percent% of the width. Its stroke width equals the
 * canvas height, so it fills the full height. For example, percent 40 on a 200 px wide canvas ends
 * at x = 80. Values above 100 extend past the right edge.
 */
@Composable
fun drawLineCanvas(modifier: Modifier = Modifier, percent: Float) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Canvas(
            modifier
        ) {
            val canvasWidth = size.width
            val canvasHeight = size.height
            val centerY = canvasHeight / 2

            val lineBrush = AppColors.lineBrush()
            drawLine(
                start = Offset(x = 0f, y = centerY),      // 起点：最左侧，高度为中点
                end = Offset(x = (percent / 100) * canvasWidth, y = centerY),         // 终点：按百分比计算的位置，高度为中点
                brush = lineBrush,      // 使用的渐变画笔
                strokeWidth = canvasHeight         // 线条粗细
            )
        }
    }
}

fun divideFloat(float: Float, times: Int): Double {
    // Going through toString keeps the short decimal form of the float instead of its exact binary
    // value. The quotient is rounded HALF_UP to two decimals, e.g. 1.1f / 3 gives 0.37. A times
    // value of 0 makes divide throw ArithmeticException.
    val mul1 = BigDecimal(float.toString())
    val mul2 = BigDecimal.valueOf(times.toLong())
    return mul1.divide(mul2, 2, RoundingMode.HALF_UP).toDouble()
}

fun divideDouble(double: Double, times: Double): Double {
    // Same approach as divideFloat for two doubles, e.g. 10.0 / 4.0 gives 2.50, which is returned
    // as 2.5. A zero divisor throws ArithmeticException.
    val mul1 = BigDecimal(double.toString())
    val mul2 = BigDecimal(times.toString())
    return mul1.divide(mul2, 2, RoundingMode.HALF_UP).toDouble()
}
