/*
 * Holds one activity message: id, name, image and link fields, text context, a creation time kept
 * as a String, and Int fields is_read and is_login.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class ActivityMsgsData(val id: Int, val name: String,
                   val skip_type: Int,
                   val image: String,
                   val image_type: Int,
                   val link_html: String,
                   val link_app: String,
                   val is_read: Int,
                   val context: String,
                   val create_time: String,
                   val is_login:Int)
{
}
