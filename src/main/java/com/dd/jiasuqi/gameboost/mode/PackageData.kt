/*
 * Pairs an installed app's ApplicationInfo with a mutable checked flag.
 */
package com.dd.jiasuqi.gameboost.mode

import android.content.pm.ApplicationInfo
import androidx.annotation.Keep

@Keep
data class PackageData(
    var isChecked: Boolean,
    var applicationInfo: ApplicationInfo,
)
