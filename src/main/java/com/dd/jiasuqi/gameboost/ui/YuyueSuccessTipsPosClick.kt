/*
 * Opens this app's system notification settings in a new task, started from the application
 * context. API 26 and above use the platform action with the package extra. Older releases use a
 * string action with package and uid extras.
 */
package com.dd.jiasuqi.gameboost.ui

import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.dd.jiasuqi.gameboost.App

/**
 * 跳转到通知权限界面
 */
val YuyueSuccessTipsPosClick: () -> Unit = {
    val intent = Intent()

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS

        intent.putExtra(Settings.EXTRA_APP_PACKAGE, App.CONTEXT.packageName)

    } else {

        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

        intent.putExtra("app_package", App.CONTEXT.packageName)

        intent.putExtra("app_uid", App.CONTEXT.applicationInfo.uid)

    }

    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

    App.CONTEXT.startActivity(intent)
}
