package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class UpdateV2Data(
        val id: Int,
        val version_name: String,
        val build_num: Int,
        val version_type: Int,
        val update_logic: Int,
        val download_url: String,   // 下载地址
        val file_md5: String,
        val update_desc: String,
        val create_time: String,        // 版本创建时间
        val need_update: Int,
)
