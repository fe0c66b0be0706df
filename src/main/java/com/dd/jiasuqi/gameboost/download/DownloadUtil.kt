/*
 * Downloads game packages over HTTP and installs them once they are on disk, keeping each task's
 * state in the download-info DAO. download2 clamps the saved offset to the file's length, sends a
 * Range request, and registers the call in DownloadGame.callList. DownloadCallback2 then hands the
 * body to writeResponseToDisk2 and writeFileFromIS2, which write at that offset and report to the
 * DownloadListener. After a download, installApp or installAllTypeApk picks an install path from
 * the URL's extension: a plain APK install, the XAPK installer, unzipping, or the AIDL service.
 * Each path moves downLoadState through INSTALLING and back to SUCESS or ZIP_FINISH. The
 * notification helpers share one channel id, one notification id and the last built notification.
 */
package com.dd.jiasuqi.gameboost.download

import android.Manifest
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
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.NetworkUtils
import com.dd.jiasuqi.gameboost.App
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.base.Backend
import com.dd.jiasuqi.gameboost.db.DownLoadGameInfo
import com.dd.jiasuqi.gameboost.mode.CallResponseData
import com.dd.jiasuqi.gameboost.util.downLoadInfoDao
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.toast
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ForwardScope
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Holds no per-download state of its own; the only mutable field is the last notification built,
 * and everything else comes from the DAO and the listeners passed in.
 */
object DownloadUtil {

    /**
     * Size of every read from the network stream and of the byte array used for it, so progress is
     * reported at most once per 8 KiB chunk.
     */
    const val sBufferSize = 8 * 1024
    /**
     * Overwritten by each showDownloadNotification call, so it always holds the most recently
     * built notification.
     */
    var notification: Notification? = null
    /**
     * Both show methods post under this id, so a new notification replaces the one already shown
     * instead of stacking.
     */
    val DOWNLOAD_NOTIFICATION_ID = 12312311
    /**
     * Must match the channel created in initDownloadNotification; on Android O and above, a
     * notification posted to a channel that does not exist is not shown.
     */
    val notificationChannelId = "8181011_id"


    interface DownloadService {
        @Streaming
        @GET
        fun download(@Url url: String?): Call<ResponseBody>

        /**
         * The Range header value has the form "bytes=N-", which asks the server for everything
         * from byte N to the end.
         */
        @Streaming
        @GET
        fun download(@Header("Range") range: String, @Url url: String?): Call<ResponseBody>
    }

    /**
     * Callback used by download2 for resumable downloads, carrying the target file and the DAO
     * record whose currentSize and totalSize drive the resume.
     */
    private class DownloadCallback2(
        private val mPath: File,
        private val mListener: DownloadListener,
        private val info: DownLoadGameInfo
    ) : Callback<ResponseBody> {
        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {
            // Runs on the single-thread callback executor set in download2, so the whole disk
            // write happens off the main thread inside this callback.
            writeResponseToDisk2(mPath, response, mListener, info)
            logD("download onResponse $response")
        }

        /**
         * Network-level failures such as a timeout or refused connection arrive here, wrapped in
         * an Exception for the listener.
         */
        override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
            logD("download onFailure $t")
            mListener.onFail(Exception(t))
        }
    }

    /**
     * Reconciles the saved offset and total size with what the server actually sent, then streams
     * the body to disk.
     */
    fun writeResponseToDisk2(
        mPath: File, response: Response<ResponseBody>,
        listener: DownloadListener,
        info: DownLoadGameInfo
    ) {
        // Retrofit leaves body() null for non-2xx responses, so an out-of-range resume that gets a
        // 416 lands in the else branch.
        if (response.body() != null) {
            logD("download  从response获取输入流以及总大小")
            // A 200 instead of 206 means the server ignored the Range header and is sending the
            // whole file, so writing must restart at byte 0.
            if (response.code() == 200 && info.currentSize > 0L) {
                info.currentSize = 0L
            }
            // Only a new task takes the size from the response; on a resume, contentLength covers
            // just the remaining bytes and would understate the total.
            if (info.totalSize == 0L) { //如果这个值为0，说明这是新下载的，使用接口返回的size，否则使用info中的totalsize
                // Example: a fresh 10,000,000-byte download gets a 200 with contentLength
                // 10,000,000, and that value is stored and kept for all later resumes.
                info.totalSize = response.body()!!.contentLength()
                downLoadInfoDao()?.update(info)
            }

            logD("download  totle response.body()!!.contentLength() : " + response.body()!!.contentLength())
            // Progress is computed against the stored totalSize, not against this response's
            // length.
            writeFileFromIS2(
                mPath, response.body()!!.byteStream(),
                info.totalSize, listener, info
            )
        } else {
            // On this path the listener gets neither onStart nor onFail; only the toast and the
            // FAILD state written to the DAO report the failure.
            logD("download  从response获取输入流以及总大小0000")
            logD("data  $info")
            "下载失败 请重试".toast(true)
            //如果返回 没有body的处理方式
            info.downLoadState = GAME_DOWNLOAD_FAILD
            downLoadInfoDao()?.update(info)
        }
    }

    /**
     * Writes the stream into file starting at info.currentSize, so earlier bytes stay and the new
     * data continues after them.
     */
    fun writeFileFromIS2(
        file: File, inputStream: InputStream, totleLength: Long,
        listener: DownloadListener,
        info: DownLoadGameInfo
    ) {
        // Called before the file is opened, so listeners see onStart even if opening the file
        // throws.
        listener.onStart()

        // 随机访问文件，可以指定断点续传的起始位置
        val randomAccessFile = RandomAccessFile(file, "rw")
        // RandomAccessFile in "rw" mode does not truncate; seeking here keeps the bytes already
        // downloaded and overwrites from the offset onward.
        randomAccessFile.seek(info.currentSize)
        // Running byte count including earlier sessions; it is only passed to the listener and is
        // never written back to info here.
        var currentLengtbuff = info.currentSize
        logD("download writeFileFromIS2 currentLength:$currentLengtbuff ")

        try {

            var len: Int = 0
            val buff = ByteArray(sBufferSize)
            // read returns -1 only at the end of the stream; a dropped connection throws instead
            // and goes to the catch block.
            while (inputStream.read(buff, 0, sBufferSize).also { len = it } != -1) {
                randomAccessFile.write(buff, 0, len)

                currentLengtbuff += len.toLong()
                // Example: resuming at 5,000,000 of 10,000,000, the first 8,192-byte chunk gives
                // 100 * 5,008,192 / 10,000,000, which integer division turns into 50.
                listener.onProgress(
                    (100 * currentLengtbuff / totleLength).toInt(),
                    currentLengtbuff
                )
            }
            // Reached only after the stream ends normally; a failure partway through calls onFail
            // instead, and the partial file stays on disk for the next resume.
            listener.onFinish(file.absolutePath)
        } catch (e: Exception) {
            logD("download IOException $e ")
            e.printStackTrace()
            // Catches any Exception, not only IOException, so an error thrown by the listener
            // inside the loop is also reported as a failure.
            listener.onFail(e)
        } finally {
            // Both closes are attempted separately, so a failure closing the input stream still
            // lets the file be closed.
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                randomAccessFile.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Simple one-shot download with no resume: the whole body is written to path from byte 0
     * through DownloadCallback.
     */
    fun download(
        url: String?,
        path: String,
        downloadListener: DownloadListener,
        range: String = "bytes=0-"
    ) {
        // The callback executor moves onResponse, and with it the disk write, onto a new
        // background thread for this call.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://www.dl-service.example")
            .callbackExecutor(
                Executors.newSingleThreadExecutor()
            )
            .client(OkHttpClient.Builder().addInterceptor(Backend.interceptor).build())
            .build()
        val service =
            retrofit.create(DownloadService::class.java)
        val call = service.download(url)
        // enqueue returns at once; the result comes back asynchronously through DownloadCallback.
        call.enqueue(DownloadCallback(path, downloadListener))
    }

    /**
     * Example: packageName "a.b" gives <filesDir>/downloadGame/a.b.
     */
    fun getUnzipDir(packageName: String?): String {
        return "${App.CONTEXT.filesDir.absolutePath}/downloadGame/$packageName"
    }

    /**
     * Example: id 7 gives <filesDir>/downloadGame/7, the folder unZipPackage extracts into and
     * installHasUnzipApp scans for APKs.
     */
    fun getUnzipDir(id: Int?): String {
        return "${App.CONTEXT.filesDir.absolutePath}/downloadGame/$id"
    }


    /**
     * Non-resumable counterpart of writeResponseToDisk2: the length comes straight from this
     * response and no DAO record is touched.
     */
    fun writeResponseToDisk(mPath: String, response: Response<ResponseBody>, listener: DownloadListener) {
        if (response.body() != null) {
            logD("download  totle response.body()!!.contentLength() : " + response.body()!!.contentLength())
            val file = File(mPath)
            writeFileFromIS(
                file,
                response.body()!!.byteStream(),
                response.body()!!.contentLength(),
                listener
            )
        } else {
            // Unlike writeResponseToDisk2, a missing body is reported to the listener, with the
            // HTTP status in the message.
            listener.onFail(IOException("HTTP ${response.code()}"))
        }
    }

    /**
     * Overwrites file from its start; FileOutputStream opened without append truncates anything
     * already there.
     */
    fun writeFileFromIS(
        file: File,
        inputStream: InputStream,
        totleLength: Long,
        listener: DownloadListener
    ) {
        listener.onStart()
        // mkdir creates only the last missing directory level, so the parent's own parent must
        // already exist.
        if (!file.exists()) {
            if (!file.parentFile.exists()) {
                file.parentFile.mkdir()
            }
            try {
                file.createNewFile()
                file.setReadable(true, false)
                file.setWritable(true, false)
                file.setExecutable(true, false)
            } catch (e: IOException) {
                e.printStackTrace()
                listener.onFail(e)
            }
        }
        var buff: ByteArray
        var len: Int =0
        var rest = 0L
        var os: OutputStream? = null
        try {
            // Buffering cuts down the number of small writes to the file system; flushing happens
            // when the stream is closed in finally.
            os = BufferedOutputStream(FileOutputStream(file))
            buff = ByteArray(sBufferSize)
            while (
                inputStream.read(buff, 0, sBufferSize).also { len = it } != -1
            ) {
                os.write(buff, 0, len)
                rest += len.toLong()
                // This path always passes 0 as the byte count, so listeners get only the
                // percentage.
                listener.onProgress(( 100 * rest /totleLength).toInt(),0)
            }

            listener.onFinish(file.absolutePath)
        } catch (e: IOException) {
            e.printStackTrace()
            listener.onFail(e)
        } finally {
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Callback for download; it has no DAO record, so it only writes the body and forwards
     * failures.
     */
    private class DownloadCallback(private val mPath: String, private val mListener: DownloadListener) :
        Callback<ResponseBody> {
        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {
            writeResponseToDisk(mPath, response, mListener)
            logD("download onResponse $response")
        }

        override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
            logD("download onFailure $t")
            mListener.onFail(Exception(t))
        }
    }



    /**
     * Asks for storage read and write through PermissionX and runs exactly one of the two
     * callbacks depending on whether all were granted.
     */
    fun requestPermisstionAndDownload(
        activity: FragmentActivity,
        blockDownload: (() -> Unit)? = null,
        backCall: (() -> Unit)? = null
    ) {
        PermissionX.init(activity)
            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onForwardToSettings { scope: ForwardScope, deniedList: MutableList<String> ->

            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    blockDownload?.invoke()
                } else {
                    backCall?.invoke()
                }
            }
    }


    /** 初始化下载的通知渠道
     * @param context
     */
    fun initDownloadNotification(context: Context) {
        // Creates the channel that both notification helpers post to; call it before showing any
        // download notification.
        val notificationManager: NotificationManager
        // Below Android O, channels do not exist and the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            //只在Android O之上需要渠道
            val notificationChannel = NotificationChannel(
                notificationChannelId,
                "下载通知", NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.lightColor = Color.BLUE
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            // A null sound makes notifications in this channel silent; once a channel exists,
            // Android keeps its sound and importance even if these settings change later.
            notificationChannel.setSound(null, null)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * 显示 下载后台服务通知
     */
    fun showDownloadNotification(
        context: Service,
        text: String? = ""
    ) {
        // Service overload: builds the same notification as the Context overload and also promotes
        // the service to the foreground with it.
        val builder = NotificationCompat.Builder(
            context,
            notificationChannelId
        )
            .setSmallIcon(R.mipmap.ic_game_icon_default)
            .setContentTitle(text)

        // Tapping the notification opens MainActivity; FLAG_UPDATE_CURRENT makes the existing
        // PendingIntent for request code 0 take on this intent's extras.
        val intent = Intent(context, MainActivity::class.java)
        // The helper calls around getActivity get the same context, request code, intent and flags
        // as the real call so they report the same PendingIntent.
        PushAutoTrackHelper.hookIntentGetActivity(context,0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val mainIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        PushAutoTrackHelper.hookPendingIntentGetActivity(mainIntent,context,0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // 设置PendingIntent
        notification = builder.setContentIntent(mainIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setAutoCancel(true)
            .build()
        // Posting under the fixed id replaces any earlier download notification, and
        // startForeground below reuses the same id and object.
        NotificationManagerCompat.from(context)
            .notify(DOWNLOAD_NOTIFICATION_ID, notification!!)
        //开始前台服务
        context.startForeground(DOWNLOAD_NOTIFICATION_ID, notification!!)
    }

    /**
     * 显示 下载通知
     */
    fun showDownloadNotification(
        context: Context,
        text: String? = ""
    ) {
        // Same notification as the Service overload, but it does not call startForeground, so it
        // can be used from any Context.
        val builder = NotificationCompat.Builder(
            context,
            notificationChannelId
        )
            .setSmallIcon(R.mipmap.ic_game_icon_default)
            .setContentTitle(text)

        val intent = Intent(context, MainActivity::class.java)
        PushAutoTrackHelper.hookIntentGetActivity(context,0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val mainIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        PushAutoTrackHelper.hookPendingIntentGetActivity(mainIntent,context,0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // 设置PendingIntent
        notification = builder.setContentIntent(mainIntent)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setAutoCancel(true)
            .build()
        // Shares DOWNLOAD_NOTIFICATION_ID with the Service overload, so either call replaces what
        // the other showed.
        NotificationManagerCompat.from(context)
            .notify(DOWNLOAD_NOTIFICATION_ID, notification!!)
    }

    /**
     * True only when more than one call is registered in DownloadGame.callList; any exception
     * while reading it gives false.
     */
    fun DownLoadTaskMoreThanOne(): Boolean {
        return try {
            logD(" DownLoadListActivity.callList ${DownloadGame.callList}")
            DownloadGame.callList.size > 1
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 开始文件下载
     *
     * @param data            下载任务信息
     * @param path            带文件后缀名的文件完整路径例如 /sdcard/temp/ajax-get-post.html
     * @param downloadListener 回调监听器
     */
    fun download2(
        data: DownLoadGameInfo,
        path: String,
        downloadListener: DownloadListener,
        range: String = "",
    ) {
        // Ensures the target file exists so that its length can be used as the real resume offset.
        val file =  File(path)
        if (!file.exists()) {
            if (!file.parentFile.exists()) {
                file.parentFile.mkdir()
            }
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                downloadListener.onFail(e)
            }
        }
        // Example: the record says 3,000,000 bytes but the file holds 2,500,000, so the download
        // resumes at 2,500,000 and leaves no gap of missing bytes.
        if(data.currentSize > file.length()) data.currentSize = file.length()

        // Built from the clamped offset, so the range argument of this method does not affect the
        // request; offset 0 gives "bytes=0-".
        var realRange = "bytes=${data.currentSize}-"
        // Each call builds its own client with 60-second timeouts and the custom socket factory,
        // and retries the connection on failure.
        val client = OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .socketFactory(DownloadSocketFactory())
            .retryOnConnectionFailure(true)
            .addInterceptor(Backend.interceptor)
            .writeTimeout(60, TimeUnit.SECONDS).build()

        // Each download gets its own new single-thread callback executor, so the disk write in
        // DownloadCallback2 never runs on the main thread.
        val responseCall =
            Retrofit.Builder()
                .baseUrl("https://www.dl-service.example")
                .callbackExecutor(Executors.newSingleThreadExecutor())
                .client(client)
                .build().create(DownloadService::class.java).download(realRange, data.url)
        logD("range ： $realRange")
        val callResponse = CallResponseData(data.id, responseCall)
        // The request is sent asynchronously; the file, listener and record go to
        // DownloadCallback2, which adjusts currentSize and totalSize from the response.
        responseCall.enqueue(DownloadCallback2(file, downloadListener, data))

                 // The call is registered together with the game id, which is what
                 // DownLoadTaskMoreThanOne counts.
                 DownloadGame.callList.add(CallResponseData(data.id, responseCall))
    }


    /**
     * Restarts a stored task; an id with no matching record is ignored.
     */
    fun reDownLoadGame(id: Int) {
        val info = downLoadInfoDao()?.getGameById(id)
        info?.let {
            DownloadGame.downLoadGameBgService(info)
        }
    }


    fun unZipAllTypeApk(data: DownLoadGameInfo) {
        installApp(data)
    }

    /**
     * Picks the install path from the URL's file extension; for the apk case the state is set to
     * SUCESS before the installer is shown.
     */
    fun installApp(info: DownLoadGameInfo) {
        val downloadType = FileUtils.getFileExtension(info.url)
        when (downloadType) {
            "apk" -> {
                info.downLoadState = GAME_DOWNLOAD_SUCESS
                downLoadInfoDao()?.update(info)

                // Example: id 7 with a URL ending in "game.apk" gives <filesDir>/7.apk, the file
                // the download was saved as.
                val file = File(DownloadUtil.getGamePath(info.id, info.url))
                if (FileUtils.isFileExists(file)) {
                    AppUtils.installApp(file)
                } else {
                    "安装失败，apk文件不存在".toast()
                }

            }
            "xapk" -> {
                // "xapk" and "apks" both go through the split-package installer.
                requestPermisstionAndInstallXAPK(info)
            }
            "apks" -> {
                requestPermisstionAndInstallXAPK(info)
            }
            "zip" -> {
                // Unlike installAllTypeApk, a zip here is extracted locally instead of being sent
                // to the AIDL service.
                unZipPackage(info)
            }
            else -> "未知的文件类型".toast()
        }
    }

    /**
     * Two gates must pass before the XAPK installer runs: permission to install unknown apps on
     * Android O and above, then storage read and write.
     */
    fun requestPermisstionAndInstallXAPK(data: DownLoadGameInfo) {
        // API 26 is Android O, where installing from outside an app store needs a separate per-app
        // permission.
        if (Build.VERSION.SDK_INT >= 26 && !App.CONTEXT.packageManager.canRequestPackageInstalls()) {
            val packageUri = Uri.parse("package:${App.CONTEXT.packageName}")
            val intent =
                Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    packageUri
                )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Opens the system settings page through MainActivity's activity-result launcher; if
            // the launcher is null, nothing is opened.
            MainActivity.reqInstallAppPermission?.launch(intent)
            // The state goes back to SUCESS so the task can be installed again after the user
            // grants the permission.
            data.downLoadState = GAME_DOWNLOAD_SUCESS
            downLoadInfoDao()?.update(data)
        } else {
            // Needs MainActivity.mainActivity to be set; a null value throws here.
            PermissionX.init(MainActivity.mainActivity!!)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onForwardToSettings { scope: ForwardScope, deniedList: MutableList<String> ->
                    "您需要去应用程序设置当中手动开启读写权限".toast()
                    data.downLoadState = GAME_DOWNLOAD_SUCESS
                    downLoadInfoDao()?.update(data)
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        // Runs the install on an IO thread, with the record marked INSTALLING
                        // while it runs.
                        val job = MainScope().launch( Dispatchers.IO){
                            data.downLoadState = GAME_DOWNLOAD_INSTALLING
                            downLoadInfoDao()?.update(data)

                            try {
                                // Any exception from the installer is only logged; the installing
                                // flag checked next decides which toast is shown.
                                XapkInstaller.install(
                                    App.CONTEXT,
                                    getGamePath(data.id, data.url),
                                    getUnzipDir(data.id)
                                )
                            } catch (e: java.lang.Exception) {
                                logD("install  error : $e ")
                            }
                            if (XapkInstaller.installing) {
                                logD("install  error2   $data")

                                "xapk文件开始安装".toast()
                            } else {
                                logD("install  else  $data")
                                "xapk文件安装失败".toast()
                            }

                            // Written on every outcome, success or failure, so the task never
                            // stays in the INSTALLING state after this coroutine.
                            data.downLoadState = GAME_DOWNLOAD_SUCESS
                            downLoadInfoDao()?.update(data)
                        }
                        // The handler runs once the job finishes or fails and calls cancel on it.
                        job.invokeOnCompletion(installXapkCompletion(job))
                    } else {
                        "未获取到对应权限".toast()
                        data.downLoadState = GAME_DOWNLOAD_SUCESS
                        downLoadInfoDao()?.update(data)
                    }
                }
        }
    }

    private class installXapkCompletion(val job: Job):CompletionHandler{
        override fun invoke(cause: Throwable?) {
            job.cancel(null )
        }

    }

    private class unZipPackageCompletion(val job: Job):CompletionHandler{
        override fun invoke(cause: Throwable?) {
            job.cancel(null )
        }

    }

    /**
     * Extracts a zip package on an IO thread, then installs the APK it contains.
     */
    fun unZipPackage(data: DownLoadGameInfo){
        val job = MainScope().launch( Dispatchers.IO){
            data.downLoadState = GAME_DOWNLOAD_INSTALLING
            downLoadInfoDao()?.update(data)

            // A game.apk left in the unzip folder from an earlier run is removed before extracting
            // again.
            val file = File("${getUnzipDir(data.id)}/game.apk")
            if(file.exists()) file.delete()

            // The xapkgame/<id> folder is created here even though the archive is extracted into
            // downloadGame/<id>.
            if (!File("${App.CONTEXT.filesDir}/xapkgame/${data.id}").exists()) {
                logD("${App.CONTEXT.filesDir}/xapkgame/${data.id}/ 不存在")

                val gameDir = FileUtils.getFileByPath("${App.CONTEXT.filesDir}/xapkgame/${data.id}")
                gameDir.mkdirs()
            }
            // Extracts <filesDir>/<id>.zip into <filesDir>/downloadGame/<id>, which
            // installHasUnzipApp then scans.
            ZipUtil.unZip(getGamePath(data.id, data.url), getUnzipDir(data.id))
            installHasUnzipApp(data)
            // Overwrites the ZIP_FINISH state that installHasUnzipApp writes when it succeeds, so
            // SUCESS is the final stored state.
            data.downLoadState = GAME_DOWNLOAD_SUCESS

            downLoadInfoDao()?.update(data)
        }
        job.invokeOnCompletion(unZipPackageCompletion(job))
    }

    /**
     * Zip install path through the AIDL service, guarded by the same unknown-sources and storage
     * checks as the XAPK path.
     */
    fun requestPermisstionAndInstall(data: DownLoadGameInfo) {

        if (Build.VERSION.SDK_INT >= 26 && !App.CONTEXT.packageManager.canRequestPackageInstalls()) {
            val intent =
                Intent(
                    Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                    Uri.parse("package:${App.CONTEXT.packageName}")
                )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Starts the settings activity directly from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is added.
            App.CONTEXT.startActivity(intent)
            data.downLoadState = GAME_DOWNLOAD_SUCESS
            downLoadInfoDao()?.update(data)
        } else {
            PermissionX.init(MainActivity.mainActivity!!)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onForwardToSettings { scope: ForwardScope, deniedList: MutableList<String> ->
                    "您需要去应用程序设置当中手动开启读写权限".toast()
                    data.downLoadState = GAME_DOWNLOAD_SUCESS
                    downLoadInfoDao()?.update(data)
                }
                .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        // Runs on an IO thread and stops with a toast when there is no network,
                        // since the service install below needs it.
                        GlobalScope.launch(Dispatchers.IO) {
                            // 无网络时不发起安装
                            if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_NO) {
                                "当前无网络，请重试!".toast()
                                return@launch
                            }

                            val aapsPort = "1088"
                            val pmPort = "1088"

                            val serverIp = "192.168.110.72"

                            // Example: id 5 and a URL ending in "/game.zip" give
                            // <filesDir>/xapkgame/5/game.zip.
                            val dst = "${App.CONTEXT.filesDir}/xapkgame/${data.id}/${data.url.substringAfterLast("/")}"
                            // The install runs only if the connection succeeds and an API object
                            // is returned; otherwise nothing is installed.
                            AidlUtil.getInstance().connectService { mAidlAPI: AidlAPI?, isSuccess: Boolean ->
                                if (isSuccess && mAidlAPI != null) {
                                    val url = data.url
                                    CoroutineScope(Dispatchers.IO).launch {
                                        withContext(Dispatchers.IO) {
                                            mAidlAPI.install(
                                                url.replace(getCacheServerAddress,"").replace("http://",""),
                                                data.id,
                                                FileUtils.getFileExtension(data.url),
                                                data.packageName,
                                                data.versionCode.toString(),
                                                serverIp.simpleCacheWay(),
                                                aapsPort,
                                                pmPort,
                                                dst
                                            )
                                        }
                                    }
                                }
                            }
                            // Written right after connectService is called, not inside its
                            // callback, so the state does not wait for the service install.
                            data.downLoadState = GAME_DOWNLOAD_SUCESS
                            downLoadInfoDao()?.update(data)
                        }

                    } else {
                        "未获取到对应权限".toast(true)
                        data.downLoadState = GAME_DOWNLOAD_SUCESS
                        downLoadInfoDao()?.update(data)
                    }
                }
        }
    }

    /**
     * Moves OBB data to shared storage and then installs the extracted APK; info may be null, in
     * which case only the file work is done.
     */
    fun installHasUnzipApp( info: DownLoadGameInfo?) {

        if (info != null) {
            info.downLoadState = GAME_DOWNLOAD_INSTALLING
            downLoadInfoDao()?.update(info)
        }

        logD("移动文件")
        // Android/obb/<packageName> on external storage, where Android looks for an app's
        // expansion files; mkdir below creates only this last level.
        val obbDir =
            File("${Environment.getExternalStorageDirectory().absolutePath}/Android/obb/${info?.packageName}")
        logD("移动文件   obbDir " + obbDir.absolutePath)
        if (!obbDir.exists()) {
            obbDir.mkdir()
        }
        // The OBB folder the archive is expected to contain, at downloadGame/<id>/<packageName>.
        val oldDir =File(
                "${App.CONTEXT.filesDir.absolutePath}/downloadGame/${info?.id}/${info?.packageName}",
        )
        logD("src:${oldDir.isDirectory}")
        logD("dest:${obbDir.isDirectory} ${obbDir.absolutePath}")
        try {
            // If the move throws, the APK is not installed and the state falls back to SUCESS.
            FileUtils.move(oldDir.absolutePath, obbDir.absolutePath)
        } catch (e: Exception) {
            e.printStackTrace()
            if (info != null) {
                info.downLoadState = GAME_DOWNLOAD_SUCESS
                downLoadInfoDao()?.update(info)
            }
            return
        }


        logD("移动文件完成")

        logD("安装 ")
        val apkfile = File(DownloadUtil.getUnzipDir(info?.id))

        var apk: File? = null

        // listFiles returns null when the unzip folder is missing or is not a directory, and that
        // case also ends with SUCESS.
        if (apkfile.listFiles() !== null) {
            if (apkfile.exists()) {
                logD("apkfile :" + apkfile.listFiles())
                logD("apkfile :" + apkfile.exists())

                // Every file whose name contains ".apk" is a match, and the last one in listing
                // order is installed.
                for (f in apkfile.listFiles()) {
                    logD("apkfile :" + f.absolutePath)
                    if (f.name.contains(".apk")) {
                        apk = f
                    }
                }
            } else {
                if (info != null) {
                    info.downLoadState = GAME_DOWNLOAD_SUCESS
                    downLoadInfoDao()?.update(info)
                }
                return
            }
            // With no APK found, nothing is installed, but the state below still becomes
            // ZIP_FINISH.
            if (apk != null) {
                AppUtils.installApp(apk)
            }
        } else {
            if (info != null) {
                info.downLoadState = GAME_DOWNLOAD_SUCESS
                downLoadInfoDao()?.update(info)
            }
            return
        }

        if (info != null) {
            info.downLoadState = GAME_DOWNLOAD_ZIP_FINISH
            downLoadInfoDao()?.update(info)
        }

    }


    /**
     * Same extension dispatch as installApp, but the apk branch leaves the state alone, zip goes
     * to the AIDL service, and an unknown extension does nothing.
     */
    fun installAllTypeApk(data: DownLoadGameInfo) {
        val downloadType = FileUtils.getFileExtension(data.url)
        when (downloadType) {
            "apk" -> {
                val file = File(DownloadUtil.getGamePath(data.id, data.url))

                if (FileUtils.isFileExists(file)) {
                    AppUtils.installApp(file)
                } else {
                    "安装失败，apk文件不存在".toast(true)
                }
            }
            "xapk" -> {
                requestPermisstionAndInstallXAPK(data)
            }
            "apks" -> {
                requestPermisstionAndInstallXAPK(data)
            }
            "zip" -> {
                requestPermisstionAndInstall(data)
            }
        }
    }

    /**
     * Example: id 7 and a URL ending in "pack.xapk" give <filesDir>/7.xapk; a null id gives a file
     * named "null" with that extension.
     */
    fun getGamePath(id: Int?, url: String?) : String{
        return App.CONTEXT.filesDir.absolutePath + "/${id}.${
            FileUtils.getFileExtension(
                url
            )
        }"

    }
}
