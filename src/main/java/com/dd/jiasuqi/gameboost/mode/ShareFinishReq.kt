/*
 * Request body pairing a user id with a share link id.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class ShareFinishReq(
    val user_id : String,//用户id
    val conf_id : Int,//分享链接id
)
