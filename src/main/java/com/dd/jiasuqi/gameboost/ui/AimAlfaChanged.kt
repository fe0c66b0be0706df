/*
 * Writes a new aim alpha to the UI state and UserInfo.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.user.UserInfo

private val AimAlfaChanged: (Float) -> Unit = {
    aimAlfa.value = it
    UserInfo.AimAlfa = it
}
