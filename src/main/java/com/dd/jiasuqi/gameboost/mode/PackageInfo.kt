/*
 * Wraps an Android PackageInfo with a mutable isBlack flag, false by default.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class PackageInfo(
    var packageInfo: android.content.pm.PackageInfo,
    var isBlack: Boolean = false
)
