/*
 * Pairs an Android ApplicationInfo with an isChecked flag, and both properties can be reassigned.
 */
package com.tm.jiasuqi.gameboost.mode

import android.content.pm.ApplicationInfo

import androidx.annotation.Keep

@Keep
data class PackageData(
    var isChecked:Boolean,
    var applicationInfo: ApplicationInfo
)
