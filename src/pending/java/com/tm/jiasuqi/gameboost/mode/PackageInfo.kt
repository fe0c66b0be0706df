/*
 * Wraps the platform PackageInfo with an isBlack flag that defaults to false; the platform type is
 * fully qualified because its simple name matches this class.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class PackageInfo(
    var packageInfo: android.content.pm.PackageInfo,
    var isBlack: Boolean = false
)
