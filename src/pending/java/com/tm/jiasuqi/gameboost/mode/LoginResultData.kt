/*
 * Groups a token, a nested user profile and timing values; every top-level field is nullable, so
 * callers must handle each one being absent.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class LoginResultData(
    val token: String?,
    val user_info: UserInfo?,
    val free_time: Int?,
    val new_user: Boolean?,
    val now_time: String?
) {

    /**
     * In UserInfo only ad_free_time and cur_timestamp are non-null, total_minutes is a String
     * despite holding minutes, and user_id alone is var.
     */
    @Keep
    data class UserInfo(
        val nick_name:String?,//用户昵称
        val user_account:String?,
        var user_id:String?,//user_id
        val user_status:Int?,//用户类型
        val head_image_url:String?,//头像url
        val total_minutes:String?,//免费使用时间 单位分钟
        val vpn_special_time:Int?,//游戏加速时长
        val ad_free_time: Long, //广告免费时长
        val cur_timestamp: Long, //当前时间
        val start_mobile_time:String?,// 手机开始时间
        val expired_mobile_time:String?,//手机到期时间
        val event_ctl: EventReportData?,
        val is_bind_wx: Boolean?,
    )
}
