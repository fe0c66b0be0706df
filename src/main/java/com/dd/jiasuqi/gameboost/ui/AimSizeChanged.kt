/*
 * Writes a new aim size to UserInfo and the UI state.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.user.UserInfo

private val AimSizeChanged: (Float) -> Unit = {
    UserInfo.AimSize = it
    aimSize.value = it
}
