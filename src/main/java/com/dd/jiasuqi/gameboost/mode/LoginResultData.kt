package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * 登录结果数据。
 * @Keep 注解用于在代码混淆时保持该类及其成员不被混淆。
 */
@Keep
@StabilityInferred(parameters = 0)
data class LoginResultData(
    val token: String?,
    val user_info: UserInfo?,
    val free_time: Int?,
    val now_time: String?
) {
    /**
     * 代表用户的信息的数据类。
     * 包含用户的基本信息，如昵称、账号、用户ID、状态、头像URL、总分钟数、VPN特殊时间等。
     * 所有字段均为可空类型。
     */
    @Keep
    @StabilityInferred(parameters = 0)
    data class UserInfo(
        val nick_name: String?,
        val user_account: String?,
        var user_id: String?,
        val user_status: Int?,
        val head_image_url: String?,
        val total_minutes: String?,
        val vpn_special_time: Int?,
        val start_mobile_time: String?,
        val expired_mobile_time: String?
    )
}
