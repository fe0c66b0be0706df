package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * conf_id in ShareFinishReq carries this id back when a share completes; property names double as
 * JSON keys, so keep them unchanged.
 */
@Keep
data class ShareInfoData(
    val id : Int,//分享链接id
    val share_url : String,//分享链接
    val title : String,//分享标题
    val desc : String,//分享描述
    val icon : String,//分享图标
)
