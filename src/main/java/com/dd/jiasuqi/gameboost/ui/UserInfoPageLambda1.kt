/*
 * Renders a full-screen user profile page as a composable stored in a value rather than a named
 * function. A background-filled Box holds a Column that starts with an AppBar, followed by a
 * padded Column of three blocks: the phone number, the user id with a copy link, and the real-name
 * status with a verify link. Data is read during composition from the UserInfo object and from
 * realNameState. Taps are handed to CopyUserIdAction and RealNameAuthAction.
 */
package com.dd.jiasuqi.gameboost.ui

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

import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.getHideStr

internal val UserInfoPageLambda1: @Composable () -> Unit = @Composable {
    // fillMaxSize comes before background, so the main background color covers the whole area the
    // page is given.
    Box(
        modifier =
        Modifier
            .fillMaxSize()
            .background(Colors.accMainBgColor),
        contentAlignment = Alignment.TopStart,
    ) {
        // UserInfo is referenced as a value, so it is an object declaration or companion; the
        // local name only shortens the reads of phone and userId below.
        val info = UserInfo
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The app bar is placed outside the padded inner Column, so it does not get the 24dp
            // side padding that the info blocks have.
            AppBar("个人信息")
            // spacedBy(24.dp) puts 24dp between each of the three info blocks, and the horizontal
            // padding insets them 24dp from both sides.
            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // This top padding adds 24dp only above the first block, separating it from the
                // app bar; spacedBy handles the gaps between the later blocks.
                Column(
                    modifier = Modifier.padding(top = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Each block follows the same pattern: a gray label, then the value in a fixed
                    // light gray color.
                    Text(
                        text = "手机号",
                        modifier = Modifier.wrapContentWidth(),
                        color = Colors.text_gray,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // getHideStr is applied only when the phone string is exactly 11 characters long;
                    // any other length, including empty, is shown unchanged.
                    Text(
                        text = if (info.phone.length == 11) getHideStr(info.phone) else info.phone,
                        color = Color(0xFFB5BEC2),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = "UID",
                        modifier = Modifier.wrapContentWidth(),
                        color = Colors.text_gray,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // The UID value and the copy link share one row, so they are centered
                    // vertically against each other.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = info.userId,
                            color = Color(0xFFB5BEC2),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // The weighted Spacer takes the row's leftover width, pushing the copy
                        // link toward the end of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        // Only this text is clickable; tapping the id value itself does nothing
                        // here, and copying is left entirely to CopyUserIdAction.
                        Text(
                            text = "复制",
                            modifier = Modifier.clickable(onClick = CopyUserIdAction),
                            style =
                            TextStyle(
                                color = Colors.greenText,
                                fontSize = 17.sp,
                            ),
                        )
                    }
                }
                // The whole real-name block is one clickable area, so a tap anywhere on it runs
                // RealNameAuthAction. The inner verify text runs the same action on its own.
                Box(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .clickable(onClick = RealNameAuthAction),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Text(
                            text = "实名认证",
                            modifier = Modifier.wrapContentWidth(),
                            color = Colors.text_gray,
                            fontSize = 17.sp,
                        )
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Shows whatever string realNameState currently holds, with no mapping
                            // or fallback.
                            Text(
                                text = realNameState.value,
                                color = Color(0xFFB5BEC2),
                                fontSize = 17.sp,
                            )
                            // The verify link appears only when the state equals this exact
                            // literal; any other value, including an empty string, shows just the
                            // status text.
                            if (realNameState.value == "未认证") {
                                // Same weighted spacing as the UID row, so the verify link is
                                // pushed toward the end of the row.
                                Spacer(modifier = Modifier.weight(1f))
                                Text(
                                    text = "立即认证",
                                    modifier = Modifier.clickable(onClick = RealNameAuthAction),
                                    style =
                                    TextStyle(
                                        color = Colors.greenText,
                                        fontSize = 17.sp,
                                    ),
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
