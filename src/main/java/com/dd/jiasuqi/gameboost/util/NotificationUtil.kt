/*
 * Keeps a single acceleration notification in top-level mutable state. initAccNotification creates
 * the channel, the deep-link PendingIntent, the builder and the manager, then posts the
 * notification. updateAccNotification changes title and text on that same builder and reposts it,
 * and closeAccNotification cancels it. Both depend on init having run. Before init the manager is
 * null, so neither posts nor cancels anything, and below Android 8.0 init itself does nothing.
 */
package com.dd.jiasuqi.gameboost.util

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.net.toUri

import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.R

/**
 * Posting, reposting and cancelling all use this ID, so each update replaces the one notification
 * instead of adding another.
 */
const val NOTIFICATION_ID = 33445512
@SuppressLint("StaticFieldLeak")
@JvmField
var notification: NotificationCompat.Builder? = null

/**
 * Shared by the channel and the builder; the two ids must match for the notification to show on
 * Android 8.0 and later.
 */
@SuppressLint("StaticFieldLeak")
@JvmField
val notificationChannelId = "112223343"
@SuppressLint("StaticFieldLeak")
@JvmField
var notificationManager: NotificationManagerCompat?=null
fun initAccNotification(service: Context){
    //适配安卓8.0以上需要添加渠道channel_id
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val name = "游戏加速"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // A channel's sound and importance are fixed once it is created, so a later change here
        // does not affect an existing install. The null sound keeps every repost silent.
        val mChannel = NotificationChannel(notificationChannelId, name, importance).apply {
            lightColor = Color.BLUE
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            setSound(null, null)
        }
        val systemNotificationManager =
            service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        systemNotificationManager.createNotificationChannel(mChannel)
        // An explicit intent to MainActivity that carries the deep-link URI as its data.
        val deepLinkIntent = Intent(
            Intent.ACTION_VIEW,
            "tm://www.tm.com/acc".toUri(),  //---点击跳转的目标地址
            service,
            MainActivity::class.java
        )

        val deepLinkPendingIntent: PendingIntent? = TaskStackBuilder.create(service).run {
            // Adds MainActivity's declared parent activities beneath it, so Back from the opened
            // screen returns through them.
            addNextIntentWithParentStack(deepLinkIntent)
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with request
            // code 0; FLAG_IMMUTABLE is required from Android 12.
            getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }


        notification = NotificationCompat.Builder(service, notificationChannelId)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle("正在加速中...")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(deepLinkPendingIntent)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setAutoCancel(true)//设置通知被点击一次是否自动取消

        notificationManager =  NotificationManagerCompat.from(service)
        notificationManager?.notify(NOTIFICATION_ID, notification!!.build())
    }
}

/**
 * Both parameters default to empty strings. Each call reposts under the same ID, so only the
 * latest title and text are shown.
 */
fun updateAccNotification(title:String?="",text:String?=""){

    notification?.setContentTitle(title)
    notification?.setContentText(text)
    notificationManager?.notify(NOTIFICATION_ID, notification!!.build())
}

fun closeAccNotification(){
    notificationManager?.cancel(NOTIFICATION_ID)
}
