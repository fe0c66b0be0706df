/*
 * Opens the system screen that grants draw-over-apps permission for this package, using the
 * activity's registered result launcher.
 */
package com.dd.jiasuqi.gameboost.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.dd.jiasuqi.gameboost.MainActivity

internal object OverlayPermissionRequest : () -> Unit {
    override fun invoke() {
        // Returns silently when no launcher is registered.
        val launcher = MainActivity.reqDrawOverLauncher ?: return
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
            data = Uri.parse("package:${MainActivity.mainActivity?.packageName}")
        }
        launcher.launch(intent)
    }
}
