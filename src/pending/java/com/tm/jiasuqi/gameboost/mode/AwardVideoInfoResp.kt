/*
 * Response that pairs the user's watch count with a list of per-video award entries.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class AwardVideoInfoResp(
    val user_watch_cnt: Int,
    val videos_award: List<VideoAwardData>,
) {
    /**
     * Each entry holds an id, a video count, an award value and a watched flag.
     */
    @Keep
    data class VideoAwardData(
        val id: Int,
        val video_cnt: Int,
        val award: Int,
        val is_watch: Boolean,
    )
}
