/*
 * Downloads game packages over HTTP with Retrofit, writes them into the app's files directory, and
 * then unpacks and installs them. A fresh download goes from enqueueDownload to saveResponseBody
 * to writeStreamToFile. A resumed one goes from resumeDownload to handleDownloadResponse to
 * resumeWriteToFile: it sends a Range header built from the record's currentSize and seeks the
 * file to that offset. Resumed calls are kept in AppUtils.callList, which hasActiveDownloads
 * reads. After download, startInstall or installCompletedGame choose a path from c0_2.E of the
 * URL: they unzip archives into a per-id directory, copy the package folder into the obb
 * directory, pass any .apk found to d_2.H, and save a state code to the DAO at each step.
 */
package app.download

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ZipUtils
import com.blankj.utilcode.util.c0_2
import com.blankj.utilcode.util.d_2
import com.blankj.utilcode.util.i1_2
import com.tm.jiasuqi.gameboost.App
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.db.DownLoadGameInfo
import com.tm.jiasuqi.gameboost.download.DownLoadGameService
import com.tm.jiasuqi.gameboost.mode.CallResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url
import s5.c_2
import app.util.getDownGameInfoDao
import app.util.logInfo
import app.util.showToast
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object DownloadUtil {
    private val threadCount = 8
    /**
     * Chunk size for every read in both write loops, so one pass of a loop adds at most 8192 bytes
     * to the progress count.
     */
    private val bufferSize = 8 * 1024 //8KB 读取流缓存大小

    /**
     * Both show methods post under this one id, so each call replaces the earlier download
     * notification instead of adding another.
     */
    val notificationId = 12312311
    /**
     * Holds the last notification built; showNotification and showForegroundNotification both
     * overwrite it.
     */
    var notification: Notification? = null//forgroundservice 通知
    /**
     * Must match the channel created in createNotificationChannel2, because on API 26 and above a
     * notification posted to a channel that does not exist is not shown.
     */
    val channelId = "8181011_id"
    val downloadUri = "tm://download"

    /**
     * 创建Notification ChannelId
     */
    fun createNotificationChannel2(context: Context){
        // Channels exist only from API 26; below that the channel id passed to the builder is
        // ignored, so nothing needs to be created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = NotificationChannel(channelId, "下载通知", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            // A null sound keeps progress updates silent even though the importance is the default
            // level.
            notificationChannel.setSound(null,null)
            notificationManager!!.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * 取消某个存在于队列中的任务
     */
    fun cancelDownload(id: Int) {
        // Looks the record up by id; if the DAO is unavailable or has no such row, nothing
        // happens.
        val game = getDownGameInfoDao()?.getGameById(id)
        if (game != null) {
            AppUtils.cancelCall(game)
        }
    }

    /**
     * 申请读写存储权限
     */
    fun requestStoragePermission(
        activity: FragmentActivity,
        onGranted: (() -> Unit)? = null,
        onDenied: (() -> Unit)? = null
    ) {
        // Asks for both storage permissions through c_2 and maps the result's allGranted flag to
        // exactly one of the two optional callbacks; the o callback does nothing here.
        c_2
            .c(activity)
            .b(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .o { _, _ -> }
            .q { allGranted, _, _ ->
                if (allGranted) {
                    onGranted?.invoke()
                } else {
                    onDenied?.invoke()
                }
            }
    }

    /**
     * 初始化下载
     */
    fun enqueueDownload(
        url: String?,
        path: String,
        downloadCallListener: DownloadListener,
        range:String = "bytes=0-"
    ) {
        // Each call builds a new Retrofit with its own single-thread callback executor, so
        // onResponse and the whole blocking file write run on that worker thread, not on the main
        // thread. An absolute @Url replaces the base URL.
        Retrofit.Builder()
            .baseUrl("https://www.download.example")
            .callbackExecutor(Executors.newSingleThreadExecutor())
            .build()
            .create(DownloadApi::class.java)
            .downloadFile(url)
            .enqueue(object : Callback<ResponseBody> {
                // Called for any HTTP status; saveResponseBody decides success only by whether a
                // body is present.
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    saveResponseBody(path, response, downloadCallListener)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    downloadCallListener.onFailure(t)
                }
            })
    }

    /**
     * 恢复下载
     */
    fun resumeDownload(
        data: DownLoadGameInfo,
        path: String,
        downloadCallListener: DownloadListener,
        range:String = ""
    ) {
        // Makes sure the target file exists so its length can be compared below; if creation
        // fails, the listener gets onFailure but the request is still sent.
        val savedFile = File(path)
        if (!savedFile.exists()) {
            if (!savedFile.parentFile.exists()) savedFile.parentFile.mkdir()
            try {
                savedFile.createNewFile()
            } catch (e1: IOException) {
                e1.printStackTrace()
                downloadCallListener.onFailure(e1)
            }
        }
        // Clamps the resume point to what is on disk. For example, if the record says 5000000
        // bytes but the file holds 4194304, the request resumes from 4194304 and leaves no gap in
        // the file.
        if (data.currentSize > savedFile.length()){
            data.currentSize = savedFile.length()
        }
        // An open-ended range: currentSize 1024 gives bytes=1024-, which asks for everything from
        // that offset to the end.
        val rangeC = "bytes=${data.currentSize}-"
        // 60-second connect, read and write timeouts, retry on connection failure and
        // DownloadSocketFactory; the interceptor passes each request on unchanged.
        val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .socketFactory(DownloadSocketFactory())
            .retryOnConnectionFailure(true)
            .addInterceptor(Interceptor { chain -> chain.proceed(chain.request()) })
            .writeTimeout(60L, TimeUnit.SECONDS)
            .build()
        val call: Call<ResponseBody> =
            Retrofit.Builder()
                .baseUrl("https://www.download.example")
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .client(okHttpClient)
                .build()
                .create(DownloadApi::class.java)
                .downloadRange(rangeC, data.url)
        logInfo("range ： $rangeC")
        // Pairs the record id with this call; the pair is added to AppUtils.callList only after
        // enqueue.
        val callResponseData = CallResponseData(data.id, call)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                handleDownloadResponse(savedFile, response, downloadCallListener, data)
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                downloadCallListener.onFailure(t)
            }
        })
        // hasActiveDownloads reads the size of this list.
        AppUtils.callList.add(callResponseData)
    }

    interface DownloadApi {

        @Streaming
        @GET
        fun downloadFile(@Url url: String?): Call<ResponseBody>

        /**
         * The Range value is sent as given. The server may answer 206 with the remainder or 200
         * with the whole file, and handleDownloadResponse checks for that.
         */
        @Streaming
        @GET()
        fun downloadRange(@Header("Range") range:String,@Url url:String?):Call<ResponseBody>
    }

    /**
     * 写文件到磁盘
     */
    private fun writeStreamToFile(
        savedFile: File,
        inputStream: InputStream,
        totalLength: Long,
        downloadCallListener: DownloadListener
    ) {
        // onStart fires before any file checks, so a listener can see onStart followed by
        // onFailure.
        downloadCallListener.onStart()
        if (!savedFile.exists()) {
            if (!savedFile.parentFile.exists()) savedFile.parentFile.mkdir()
            try {
                savedFile.createNewFile()
                savedFile.setReadable(true,false)//设置所有人都可读
                savedFile.setWritable(true,false)//设置所有人都可写
                savedFile.setExecutable(true,false)//设置所有人都可执行
            } catch (e1: IOException) {
                e1.printStackTrace()
                downloadCallListener.onFailure(e1)
            }
        }
        var os: OutputStream? = null
        try {
            // FileOutputStream without append truncates the file, so a fresh download always
            // writes from byte zero.
            os = BufferedOutputStream(FileOutputStream(savedFile))
            val data = ByteArray(bufferSize)
            var len: Int
            var sum = 0L
            while (inputStream.read(data, 0, bufferSize).also { len = it } != -1) {
                os.write(data, 0, len)
                sum += len.toLong()
                // Percentage of the reported length: after 4096 of 16384 bytes this gives 25.
                val progress = (sum * 100 / totalLength).toInt()
                // The second argument is always 0 on this path; only resumeWriteToFile passes a
                // byte offset.
                downloadCallListener.onProgress(progress,0L)
            }
            // Reached only when read returns -1, meaning the stream ended without an IOException.
            downloadCallListener.onSuccess(savedFile.absolutePath)
        } catch (e: IOException) {
            e.printStackTrace()
            downloadCallListener.onFailure(e)
        } finally {
            // Each stream is closed in its own try, so a failure closing one does not stop the
            // other from closing.
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                if (os != null) os.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
    /**
     * 写文件到磁盘
     */
    private fun resumeWriteToFile(
        savedFile: File,
        inputStream: InputStream,
        totalLength: Long,
        downloadCallListener: DownloadListener,
        data:DownLoadGameInfo
    ) {
        downloadCallListener.onStart()
        // Mode rw opens the file without truncating it, so the bytes before currentSize are kept
        // and seek puts the new data right after them.
        val rdf = RandomAccessFile(savedFile,"rw")
        rdf.seek(data.currentSize)
        var currentLength = data.currentSize
        logInfo("download writeFileFromIS2 currentLength:$currentLength ")
        try {
            val data = ByteArray(bufferSize)
            var len: Int
            while (inputStream.read(data, 0, bufferSize).also { len = it } != -1) {
                rdf.write(data, 0, len)
                currentLength += len.toLong()
                // Progress includes bytes already on disk. Resuming at 50 of 200 bytes and reading
                // 50 more reports 50 percent with currentLength 100.
                val progress = (currentLength * 100 / totalLength).toInt()
                // The listener gets the absolute offset, which is the kind of value resumeDownload
                // later reads from data.currentSize.
                downloadCallListener.onProgress(progress,currentLength)
            }
            downloadCallListener.onSuccess(savedFile.absolutePath)
        } catch (e: Exception) {
            logInfo("download IOException $e ")
            e.printStackTrace()
            downloadCallListener.onFailure(e)
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                if (rdf != null) rdf.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 自动下载保存文件名
     */
    private fun saveResponseBody(
        path: String,
        response: Response<ResponseBody>,
        downloadCallListener: DownloadListener
    ) {
        // Retrofit returns a null body for non-2xx responses, so a failed status becomes onFailure
        // carrying the HTTP code.
        if (response.body() != null) {
            logInfo("download  totle response.body()!!.contentLength() : ${response.body()!!.contentLength()}")
            val file = File(path)
            val inputStream = response
                .body()!!.byteStream()
            val length = response.body()!!
                .contentLength()
            writeStreamToFile(file, inputStream, length, downloadCallListener)
        } else {
            downloadCallListener.onFailure(IOException("HTTP ${response.code()}"))
        }
    }
    /**
     * 自动下载保存文件名
     */
    private fun handleDownloadResponse(
        file: File,
        response: Response<ResponseBody>,
        downloadCallListener: DownloadListener,
        data: DownLoadGameInfo
    ) {
        if (response.body() != null) {
            logInfo("download  从response获取输入流以及总大小")
            // A 200 instead of 206 means the server ignored Range and is sending the whole file.
            // The offset is reset so resumeWriteToFile writes from byte 0; for example,
            // currentSize 1000 with status 200 becomes 0.
            if (response.code() == 200 && data.currentSize > 0L) {
                data.currentSize = 0L
            }
            // The total is stored only while it is unknown and is saved right away, so later
            // resumes reuse it instead of the shorter length a 206 response reports.
            if (data.totalSize == 0L){
                data.totalSize = response.body()!!.contentLength()
                getDownGameInfoDao()?.update(data)
            }
            logInfo("download  totle response.body()!!.contentLength() : ${response.body()!!.contentLength()}")
            val inputStream = response.body()!!.byteStream()
            // Passes the stored totalSize, not this response's length, so progress stays relative
            // to the whole file.
            resumeWriteToFile(file, inputStream, data.totalSize, downloadCallListener,data)
        }else{
            logInfo("download  从response获取输入流以及总大小0000")
            logInfo("data  $data")
            showToast("下载失败 请重试",isCenter = true)
            // Saves state 44 for the record; no listener callback is made on this path.
            data.downLoadState = 44
            getDownGameInfoDao()?.update(data)
        }
    }

    /**
     * 判断下载队列中是否有多个任务
     */
    fun hasActiveDownloads(): Boolean {
        return try {
            logInfo(" DownLoadListActivity.callList ${AppUtils.callList}")
            // True only when more than one entry is listed; any exception while reading the list
            // gives false.
            AppUtils.callList.size > 1
        }catch (e:Exception){
            false
        }
    }


    /**
     * 关闭后台服务
     */
    fun stopBackgroundService() {
        // A close intent is sent only when i1_2.b returns true for the service class.
        if (i1_2.b(DownLoadGameService::class.java)) {
            logInfo("downLoadGameBgService")
            //服务已启动
            val login = Intent(App.context, DownLoadGameService::class.java)
            login.putExtra("data", login.data)
            // The service is asked to close through an intent with action close, started with
            // startForegroundService; any exception is only logged.
            login.action = "close"
            try {
                ContextCompat.startForegroundService(App.context, login)
            }catch (e:Exception){
                e.message?.let { logInfo(it) }
            }
        }
    }


    /**
     * 关闭后台服务
     */
    fun stopBackgroundServiceFor(context: Context) {
        // Works like stopBackgroundService; the intent is built and started with App.context.
        if (i1_2.b(DownLoadGameService::class.java)) {
            logInfo("downLoadGameBgService")
            //服务已启动
            val login = Intent(App.context, DownLoadGameService::class.java)
            login.putExtra("data", login.data)
            login.action = "close"
            try {
                ContextCompat.startForegroundService(App.context, login)
            }catch (e:Exception){
                e.message?.let { logInfo(it) }
            }
        }
    }

    /**
     * 显示通知
     */
    fun showForegroundNotification(context: Service,title:String?="") {
        val resultPendingIntent = TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(downloadUri)
                )
            )
            getPendingIntent(1234, PendingIntent.FLAG_UPDATE_CURRENT)

        }
        // Tapping the notification opens MainActivity through request code 0. FLAG_UPDATE_CURRENT
        // reuses a matching PendingIntent and replaces its extras.
        notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_game_icon_default)
            .setContentTitle(title)
            .setContentIntent(PendingIntent.getActivity(
                context,0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT
            ))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setAutoCancel(true)
            .build()
        with(NotificationManagerCompat.from(context)) {
            notify(notificationId, notification!!)
            // startForeground is called with the same id and notification that were just posted,
            // which ties this notification to the calling service.
            context.startForeground(notificationId!!, notification!!)
        }
    }

    /**
     * 显示通知
     */
    fun showNotification(context: Context,title:String?="") {
        val resultPendingIntent = TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(downloadUri)
                )
            )
            getPendingIntent(1234, PendingIntent.FLAG_UPDATE_CURRENT)

        }
        notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.mipmap.ic_game_icon_default)
            .setContentTitle(title)
            .setContentIntent(PendingIntent.getActivity(
                context,0, Intent(context, MainActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT
            ))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setAutoCancel(true)
            .build()
        // Only posts the notification; unlike showForegroundNotification, it does not move any
        // service to the foreground.
        with(NotificationManagerCompat.from(context)) {
            notify(notificationId, notification!!)
        }
    }


    /**
     * 解压
     */
    fun installZipGame(info: DownLoadGameInfo){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 the user must allow this app to install packages. Without that
            // permission, the user is sent to the settings screen, state 33 is saved and the
            // method returns, so the install has to be started again afterwards.
            val haveInstallPermission: Boolean = App.context.packageManager.canRequestPackageInstalls()
            if (!haveInstallPermission) {
                //没有安装权限
                //没有安装权限，跳转到设置界面
                val uri: Uri = Uri.parse("package:${App.context.packageName}")
                // FLAG_ACTIVITY_NEW_TASK is needed because App.context is not an Activity context.
                val intent: Intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                App.context.startActivity(intent)
                info.downLoadState = 33
                getDownGameInfoDao()?.update(info)
                return
            }
        }
        // MainActivity.currentActivity must be non-null here, otherwise the !! throws.
        val permissionRequest = c_2
            .c(MainActivity.currentActivity!!)
            .b(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .o { explainScope, deniedList ->
                //用户拒绝授权执行此方法
                showToast("您需要去应用程序设置当中手动开启读写权限",isCenter = false)
                info.downLoadState = 33
                getDownGameInfoDao()?.update(info)
            }
        permissionRequest.q { allGranted, grantedList, deniedList ->
            if (allGranted) {
                // The path is computed on Main, then the unzip and moveGameFiles run on IO, so
                // moveGameFiles does its DAO updates and its d_2.H call on that IO thread.
                GlobalScope.launch(Dispatchers.Main) {
                    logInfo("data  $info")
                    val apkPath = getApkPath(info.id,info.url)
                    withContext(Dispatchers.IO){
                        // Unpacks the file at getApkPath into the per-id directory that
                        // moveGameFiles reads next.
                        ZipUtils.unzipFile(File(apkPath), File(getGameDownloadDir(info.id)))
                        moveGameFiles(info)
                    }
                }
            } else {
                showToast("未获取到对应权限",true,false)
                info.downLoadState = 33
                getDownGameInfoDao()?.update(info)
            }
        }
    }



    /**
     * 移动文件
     * 移动到obb 目录 安装apk
     */
    fun moveGameFiles(info: DownLoadGameInfo?){
        // State 88 is saved before any copying. Later steps overwrite it with 33 on failure or
        // with 66 at the end.
        if (info != null) {
            info.downLoadState = 88
            getDownGameInfoDao()?.update(info)
        }
        logInfo("移动文件")
        // The target is the obb directory named after the package; when info is null, the path
        // ends in "null".
        val obbDir = File(Environment.getExternalStorageDirectory().absolutePath + "/Android/obb/" + info?.packageName)
        logInfo("移动文件   obbDir ${obbDir.absolutePath}")
        // mkdir creates only the last level, so the Android/obb parent has to exist already.
        if (!obbDir.exists()){
            obbDir.mkdir()
        }
        logInfo("src:"+c0_2.A(App.context.filesDir.absolutePath + "/downloadGame/" + info?.id + '/'+ info?.packageName).isDirectory)
        logInfo("dest:" +obbDir.isDirectory +" "+ obbDir.absolutePath)
        try {
            // The source is the packageName folder inside the unzipped per-id directory. Any
            // exception saves state 33 and returns before the install step.
            c0_2.D0(App.context.filesDir.absolutePath + "/downloadGame/" + info?.id + '/'+ info?.packageName,obbDir.absolutePath)//将数据文件拷贝到/sdcard/Android/obb/包名/目录下
        } catch (e: Exception) {
            e.printStackTrace()
            if (info != null) {
                info.downLoadState = 33
                getDownGameInfoDao()?.update(info)
            }
            return
        }
        logInfo("移动文件完成")
        logInfo("安装 ")
        val apkfile = File(getGameDownloadDir(info?.id))
        // listFiles returns null when the directory is missing or cannot be read, so this check
        // also covers a missing directory before the exists check below.
        if (apkfile.listFiles() == null){
            if (info != null) {
                info.downLoadState = 33
                getDownGameInfoDao()?.update(info)
            }
            return
        }
        if (!apkfile.exists()){
            if (info != null) {
                info.downLoadState = 33
                getDownGameInfoDao()?.update(info)
            }
            return
        }
        logInfo("apkfile :${apkfile.listFiles()}")
        logInfo("apkfile :${apkfile.exists()}")

        var apkfile2:File? = null
        // If several .apk files are present, the last one listed is used; listFiles gives no
        // defined order.
        apkfile.listFiles()?.let {
            for (file in it){
                logInfo("apkfile :${file.absolutePath}")
                if (file.name.endsWith(".apk")){
                    apkfile2 = file
                }
            }
        }
        // d_2.H is called only when an .apk was found, but state 66 is saved either way.
        apkfile2?.let { d_2.H(it) }
        if (info != null) {
            info.downLoadState = 66
            getDownGameInfoDao()?.update(info)
        }
    }

    /**
     * 安装apks/xapk类型游戏
     */
    fun installSplitGame(info: DownLoadGameInfo){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val haveInstallPermission: Boolean = App.context.packageManager.canRequestPackageInstalls()
            if (!haveInstallPermission) {
                //没有安装权限
                //没有安装权限，跳转到设置界面
                val uri: Uri = Uri.parse("package:${App.context.packageName}")
                val intent: Intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Unlike installZipGame, this goes through MainActivity.settingsLauncher. If that
                // is null, no screen opens, but state 33 is still saved.
                MainActivity.settingsLauncher?.launch(intent)
                info.downLoadState = 33
                getDownGameInfoDao()?.update(info)
                return
            }
        }
        val permissionRequest = c_2
            .c(MainActivity.currentActivity!!)
            .b(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .o { explainScope, deniedList ->
                //用户拒绝授权执行此方法
                showToast("您需要去应用程序设置当中手动开启读写权限",isCenter = false)
                info.downLoadState = 33
                getDownGameInfoDao()?.update(info)
            }
        permissionRequest.q { allGranted, grantedList, denyList ->
            if (allGranted){
                // A new MainScope is created on each call and is not kept, so nothing here can
                // cancel the job later.
                MainScope().launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        // Same unzip and move sequence as installZipGame, all on the IO
                        // dispatcher.
                        ZipUtils.unzipFile(File(getApkPath(info.id, info.url)), File(getGameDownloadDir(info.id)))
                        moveGameFiles(info)
                    }
                }
            }else{
                showToast("未获取到对应权限")
                info.downLoadState = 33
                getDownGameInfoDao()?.update(info)
            }
        }
    }

    /**
     * 按文件类型安装游戏
     */
    fun startInstall(data: DownLoadGameInfo) {
        // Delegates to installDownloadedGame, which picks the install path from the URL.
        installDownloadedGame(data)
    }

    /**
     * 解压并安装zip类型游戏
     */
    fun unzipGame(data: DownLoadGameInfo) {
        // Unzips and moves with no install-permission or storage-permission checks, unlike
        // installZipGame.
        MainScope().launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                ZipUtils.unzipFile(File(getApkPath(data.id, data.url)), File(getGameDownloadDir(data.id)))
                moveGameFiles(data)
            }
        }
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun installDownloadedGame(info: DownLoadGameInfo){
        // The branch comes from c0_2.E of the URL, the same value getApkPath uses as the file
        // suffix, so each branch reads the file named for that key.
        when(c0_2.E(info.url)){
            "zip"->{
                unzipGame(info)
            }
            "apks"->{
                installSplitGame(info)
            }
            "xapk"->{
                installSplitGame(info)
            }
            "apk"->{
                // State 33 is saved before the install attempt, whether or not the file turns out
                // to exist.
                info.downLoadState = 33
                getDownGameInfoDao()?.update(info)

                val filePath = getApkPath(info.id,info.url)
                val filePath2 = File(filePath)
                // d_2.H gets the file only when c0_2.e0 returns true for it; otherwise the user
                // sees a toast.
                if (c0_2.e0(filePath2)){
                    d_2.H(filePath2)
                }else{
                    showToast("安装失败，apk文件不存在")
                }
            }
            else ->{
                showToast("未知的文件类型")
            }
        }
    }
    /**
     * 安装apk
     */
    fun installCompletedGame(info: DownLoadGameInfo) {
        // Differs from installDownloadedGame in three ways: zip goes through installZipGame with
        // its permission checks, apk leaves the stored state unchanged, and unknown keys are
        // ignored without a toast.
        when(c0_2.E(info.url)){
            "zip"->{
                installZipGame(info)
            }
            "apks"->{
                installSplitGame(info)
            }
            "xapk"->{
                installSplitGame(info)
            }
            "apk"->{
                val filePath = getApkPath(info.id,info.url)
                val filePath2 = File(filePath)
                if (c0_2.e0(filePath2)){
                    d_2.H(filePath2)
                }else{
                    showToast("安装失败，apk文件不存在",isCenter = true)
                }
            }
            else ->{}
        }
    }


    /**
     * With id 7 and c0_2.E returning "zip", this gives filesDir + "/7.zip"; a null id gives "null"
     * in its place.
     */
    fun getApkPath(id:Int?,url:String?):String{
        return App.context.filesDir.absolutePath+"/$id"+"."+c0_2.E(url)
    }
    /**
     * Archives are unpacked here, and moveGameFiles reads both the packageName folder and the .apk
     * files from this directory.
     */
    fun getGameDownloadDir(id:Int?):String{
        return App.context.filesDir.absolutePath+"/downloadGame/$id"
    }
    /**
     * Same downloadGame layout, but keyed by a name instead of an id; a null name becomes "null".
     */
    fun getGameDownloadDirByName(name:String?):String{
        return App.context.filesDir.absolutePath+"/downloadGame/$name"
    }
}
