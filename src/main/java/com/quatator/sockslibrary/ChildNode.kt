/*
 * Holds one node's id and ip, plus a mutable usability flag and retry counter.
 */
package com.quatator.sockslibrary

import androidx.annotation.Keep

@Keep
data class ChildNode(
    val nodeId: Int,
    val ip: String,
    var canUse: Boolean = true,
    var retryTime: Int = 0,
)
