/*
 * Extends ArrayList, so the config itself is a list of cItem entries, each with a nullable gameId
 * and packageName.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

import java.util.ArrayList

@Keep
class PackageListConfig : ArrayList<PackageListConfig.cItem>() {
    @Keep
    data class cItem(
        val gameId: String?,
        val packageName: String?
    )
}
