/*
 * Holds a composable lambda that renders the personal-info screen content.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.runtime.Composable

internal object UserInfoPageSingletons {
    // 个人信息页面
    val `lambda1`: @Composable () -> Unit = {
        UserInfoPageContent.Content()
    }
}
