package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * 检查游戏版本号
 */
@Keep
data class GameVersion(
    val download_url: String,
    val download_url_v2: String = "",
    val download_mode: Int = 0,
    val file_md5: String = "",
    val file_size: Long = 0,
    val version_name: String = "",
    val version_number: Int = 0,
    val update_time: String? = "",
)
