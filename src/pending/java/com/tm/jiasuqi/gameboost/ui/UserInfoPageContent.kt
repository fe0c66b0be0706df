/*
 * Renders the personal-info screen under a back-arrow top bar as three stacked items: phone
 * number, UID with a copy action, and real-name verification status. Displayed values are read
 * from AppSettings and AuthStateHolder.verifyStatus when the UI composes, and the click handlers
 * are plain functions on the same object. Both verification handlers register an empty name-auth
 * action through setNameAuthAction first and only then set AccViewModel.nameAuthFlag to true.
 * onVerifyClick does this only when the status is neither "已认证" (verified) nor "未成年" (minor),
 * while onAuthenticateClick does it unconditionally.
 */
package com.tm.jiasuqi.gameboost.ui

import accbtn.arrowBackTopBar
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import app.user.AppSettings
import util.copyToClipboard
import util.maskPhone
import util.showToast
import app.boost.viewmodel.AccViewModel
import viewmodel.setNameAuthAction

/**
 * Has no fields of its own; every member works on shared global state, so nothing here needs to be
 * set up before calling it.
 */
internal object UserInfoPageContent {
    /** 复制UID到剪贴板 */
    fun copyUid() {
        // Copies the same userId2 value that the UID row displays; the toast "复制成功!" (copied)
        // follows as soon as the copy call returns.
        copyToClipboard(AppSettings.userId2.toString())
        "复制成功!".showToast()
    }

    /**
     * 点击实名认证状态区域时调用
     * 逻辑：如果当前状态不是"已认证"且不是"未成年"，则触发实名认证流程
     */
    fun onVerifyClick() {
        // The status is read twice. Any other value, such as "未认证" (unverified) or an unexpected
        // string, starts the flow, while "已认证" or "未成年" turn the tap into a no-op.
        if (AuthStateHolder.verifyStatus.value != "已认证" && AuthStateHolder.verifyStatus.value != "未成年") {
            // 设置空回调
            setNameAuthAction {
            }
            // 触发实名认证流程
            AccViewModel.nameAuthFlag.value = true
        }
    }

    /**
     * 点击"立即认证"按钮时调用
     * 逻辑：触发实名认证流程
     */
    fun onAuthenticateClick() {
        // 设置空回调
        setNameAuthAction {
        }
        // 触发实名认证流程
        AccViewModel.nameAuthFlag.value = true
    }

    // 个人信息页面
    @Composable
    fun Content() {
        // 页面整体容器，从上到下排列，横向居中
        Box(
            modifier = Modifier.fillMaxSize().background(AppColors.PAGE_BAKGROUD),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The top bar sits in the outer column, outside the 24.dp side padding of the
                // content column below.
                arrowBackTopBar("个人信息")
                // 内容区：左右padding 24.dp，顶部padding 0.dp，内容向左对齐，item间隔24.dp
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp).fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // item1：手机号
                    Column(
                        modifier = Modifier.padding(top = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "手机号",
                            modifier = Modifier.wrapContentWidth(),
                            color = AppColors.textColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(Modifier.width(4.dp))

                        // The number is masked only when the stored string is exactly 11
                        // characters long; a 10-character or empty value is shown as stored.
                        Text(
                            text = if (AppSettings.phone2.length == 11) maskPhone(AppSettings.phone2) else AppSettings.phone2,
                            color = Color(0xFFB5BEC2),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    // item2：UID
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            "UID", modifier = Modifier.wrapContentWidth(),
                            color = AppColors.textColor, fontSize = 16.sp, fontWeight = FontWeight.Bold
                        )
                        Spacer(Modifier.width(4.dp))

                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Shows userId2 as is, the same value that copyUid places on the
                            // clipboard.
                            Text(
                                text = AppSettings.userId2,
                                color = Color(0xFFB5BEC2),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(Modifier.weight(1f))
                            // Tapping "复制" (copy) runs copyUid.
                            Text(
                                "复制",
                                modifier = Modifier.clickable { copyUid() },
                                style = TextStyle(color = AppColors.linkColor, fontSize = 17.sp)
                            )
                        }

                    }
                    // item3：实名认证
                    Box(
                        modifier = Modifier.fillMaxWidth().clickable { onVerifyClick() },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // 主体信息
                        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                            Text(
                                "实名认证",
                                modifier = Modifier.wrapContentWidth(),
                                color = AppColors.textColor,
                                fontSize = 17.sp
                            )
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Shows the raw status string; the same value decides whether
                                // onVerifyClick acts and whether the button below appears.
                                Text(
                                    text = AuthStateHolder.verifyStatus.value,
                                    color = Color(0xFFB5BEC2),
                                    fontSize = 17.sp
                                )
                                // The "立即认证" (authenticate now) button appears only for exactly
                                // "未认证". Other non-verified strings still let the whole Box start
                                // the flow through onVerifyClick, but they show no button.
                                if (AuthStateHolder.verifyStatus.value == "未认证") {
                                    Spacer(Modifier.weight(1f))
                                    // onAuthenticateClick has no status check of its own; the
                                    // surrounding if limits this button to the "未认证" state.
                                    Text("立即认证",
                                        modifier = Modifier.clickable { onAuthenticateClick() },
                                        style = TextStyle(color = AppColors.linkColor, fontSize = 17.sp))
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}
