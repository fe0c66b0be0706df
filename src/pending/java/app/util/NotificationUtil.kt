/*
 * Posts one service-category notification and lets later calls rewrite or remove it.
 * showServiceNotification builds it and stores the builder and manager in top-level variables.
 * updateNotification edits that stored builder and reposts it, and cancelNotification removes it,
 * all under NOTIFICATION_ID. The show call must run first, and it only acts on API 26 and above.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.FragmentActivity
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.R

/**
 * Set only by showServiceNotification, at the same time as manager, so whenever manager is
 * non-null this is too.
 */
@SuppressLint("StaticFieldLeak")
var builder: NotificationCompat.Builder? = null

@SuppressLint("StaticFieldLeak")
var manager: NotificationManagerCompat? = null

@SuppressLint("StaticFieldLeak")
val channelId = "112223343"
/**
 * Shared by notify and cancel, so each update replaces the same notification instead of adding
 * another.
 */
const val NOTIFICATION_ID = 33445512
fun showServiceNotification(service: FragmentActivity) {

    // Below API 26 nothing is posted, and builder and manager stay null, which makes
    // updateNotification and cancelNotification do nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val notificationChannel =
            NotificationChannel(channelId, "游戏加速", NotificationManager.IMPORTANCE_DEFAULT)
        notificationChannel.lightColor = Color.BLUE //通知灯颜色
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE //锁屏上的显示方式
        notificationChannel.setSound(null, null)
        val notificationManager = service.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)
        val uri = Uri.parse("demoapp://app.example/home")
        val intent = Intent(Intent.ACTION_VIEW, uri, service, MainActivity::class.java)
        // 创建一个 TaskStackBuilder
        val stackBuilder = TaskStackBuilder.create(service)
        // Adding the parent stack means a tap opens MainActivity with its declared parent
        // activities behind it on the back stack.
        stackBuilder.addNextIntentWithParentStack(intent)
// 获取 PendingIntent
        val pendingIntent =
            stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        builder = NotificationCompat.Builder(service, channelId)

            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle("正在加速中...")
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setAutoCancel(true)

        manager = NotificationManagerCompat.from(service)
        manager?.notify(NOTIFICATION_ID, builder!!.build())

    }
}

fun updateNotification(title: String? = "", text: String? = "") {

    builder?.setContentTitle(title)
    builder?.setContentText(text)
    // When manager is null the safe call skips the whole call, arguments included, so builder!! is
    // only evaluated after a show call has set both. After cancelNotification, this posts the
    // notification again.
    manager?.notify(NOTIFICATION_ID, builder!!.build())

}
fun cancelNotification() {
    manager?.cancel(NOTIFICATION_ID)
}
