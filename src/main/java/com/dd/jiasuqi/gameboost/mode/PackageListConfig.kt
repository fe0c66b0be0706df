/*
 * The class is itself an ArrayList of cItem, so a JSON array of gameId and packageName objects can
 * deserialize straight into it.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
class PackageListConfig : ArrayList<PackageListConfig.cItem>() {
    @Keep
    data class cItem(
        val gameId: String?,
        val packageName: String?
    )
}
