/*
 * Toggles the aim overlay. When aimShowState is set, it stops OverlayService and clears the flag.
 * Otherwise it asks for draw-over permission if that permission is missing, or shows the overlay
 * and sets the flag.
 */
package com.dd.jiasuqi.gameboost.ui

import com.blankj.utilcode.util.ServiceUtils
import com.dd.jiasuqi.gameboost.ui.aim.OverlayService
import com.dd.jiasuqi.gameboost.util.checkSuspendedWindowPermission
import com.dd.jiasuqi.gameboost.viewmodel.showDrawOverPermissionDialog

internal object AimHelperToggleHandler : (Boolean) -> Unit {
    override fun invoke(needShow: Boolean) {
        if (aimShowState.value) {
            ServiceUtils.stopService(OverlayService::class.java)
            aimShowState.value = false
            return
        }

        if (checkSuspendedWindowPermission().not()) {
            showDrawOverPermissionDialog.value = true
            return
        }

        showOverlay()
        aimShowState.value = true
    }
}
