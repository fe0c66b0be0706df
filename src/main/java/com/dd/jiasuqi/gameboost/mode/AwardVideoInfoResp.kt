/*
 * Response holding user_watch_cnt and a list of per-video award entries.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class AwardVideoInfoResp(
    val user_watch_cnt: Int,
    val videos_award: List<VideoAwardData>,
) {
    /**
     * Each entry pairs video_cnt with award and a flag for whether it was watched.
     */
    @Keep
    data class VideoAwardData(
        val id: Int,
        val video_cnt: Int,
        val award: Int,
        // 是否已经观看
        val is_watch: Boolean,
    )
}
