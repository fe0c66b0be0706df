/*
 * Package filter that is true only when the FLAG_SYSTEM bit is clear; throws if applicationInfo is
 * null.
 */
package com.dd.jiasuqi.gameboost.ui

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo

val IsNotSystemPackage: (PackageInfo) -> Boolean = {
    it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM == 0
}
