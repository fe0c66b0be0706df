/*
 * Launches the app with the given package name via launchAPK, then hides the choose-game dialog.
 */
package com.dd.jiasuqi.gameboost.ui

import android.content.pm.PackageInfo
import com.dd.jiasuqi.gameboost.util.launchAPK

class LaunchGameClick(private val packageInfo: PackageInfo) : () -> Unit {
    override fun invoke() {
        launchAPK(packageInfo.packageName, NoOpClick)
        showChooseGameDialog.value = false
    }
}
