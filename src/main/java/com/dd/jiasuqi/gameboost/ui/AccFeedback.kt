/*
 * Renders the post-acceleration feedback page and its low-rating bottom sheet, both driven by the
 * top-level feedbackStarNum state. accFeedbackPage builds a result card from three accResultItem
 * cells fed by accTime, TestSpeedUtil and accGameDetail, then shows a five-star row. Each star tap
 * reports through AccViewModel.accFeedbackReport. It then records a low rating and raises the
 * bottom-sheet flags, records a high rating on certain device brands, or leaves the page and opens
 * the app market. feedbackBottomDialog reads the same rating to pick its headline and star count,
 * loads group info on first composition, and offers customer-service and group-join buttons.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.acc.accGameDetail
import com.dd.jiasuqi.gameboost.acc.accTime
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.util.TestSpeedUtil
import com.dd.jiasuqi.gameboost.util.deviceBrand
import com.dd.jiasuqi.gameboost.util.joinQQGroup
import com.dd.jiasuqi.gameboost.util.timerFormat
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel
import com.dd.jiasuqi.gameboost.viewmodel.UserCenterViewModel
import me.simple.markethelper.MarketHelper

/**
 * Rating shared by the page and the bottom dialog; 0 means no star chosen yet. Because it lives at
 * top level, it keeps its value across navigation, so a revisit starts from the last stored rating
 * rather than 0.
 */
val feedbackStarNum: MutableState<Int> = mutableStateOf(0)
@Composable
fun accFeedbackPage() {
    // The view model comes from the current ViewModelStoreOwner, so it is reused across
    // recompositions; only accFeedbackReport is called on it here.
    val viewModel: AccViewModel = viewModel()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Colors.accMainBgColor),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // ----------------------------------------------------------- app
            AppBar("") {}
            // Result card: a fixed 233dp box with a background image filling it, and the icon,
            // thank-you line and result row stacked on top, starting 92dp below the top of the
            // column.
            Box(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 92.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .height(233.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_feedback_bg),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize()
                )
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Falls back to an empty model when accGameDetail or its game_info is null, so
                    // the icon area stays 54dp but shows nothing.
                    AsyncImage(
                        model = accGameDetail?.game_info?.game_icon
                            ?: "",
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = 32.dp)
                            .size(54.dp)
                            .clip(RoundedCornerShape(12.dp))
                    )
                    Text(
                        text = "感谢您对TM加速器的使用~",
                        modifier = Modifier.padding(top = 8.dp),
                        color = Color(0xFFB5BEC2),
                        fontSize = 14.sp
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // Each accResultItem takes weight(1f), so the three cells split the row width
                    // into equal thirds regardless of text length.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Called with all defaults, this becomes the duration cell, formatted from
                        // accTime at the moment of composition.
                        accResultItem()
                        // averagePing is shown as-is with an "ms" suffix; no rounding or unit
                        // conversion happens here.
                        accResultItem(
                            R.mipmap.ic_feedback_result_2,
                            "平均延迟",
                            TestSpeedUtil.averagePing.toString() + "ms"
                        )
                        accResultItem(
                            R.mipmap.ic_feedback_result_3,
                            "平均提速",
                            TestSpeedUtil.averageUpStr.toString()
                        )
                    }
                }
            }
            // Ratings 0 to 3 keep the prompt text, so choosing 1 to 3 stars does not change this
            // header; only 4 or 5 switch to the icon-and-text line below.
            if (feedbackStarNum.value <= 3) {
                Text(
                    text = "请点星星为加速器评个分吧~",
                    color = Colors.text_gray,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            } else {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A rating of 4 uses the 4-star head image; anything else reaching this
                    // branch, in practice 5, uses the 5-star image.
                    Image(
                        painter = painterResource(
                            id =
                            if (feedbackStarNum.value == 4) R.mipmap.ic_feedback_4_star_head
                            else R.mipmap.ic_feedback_5_star_head
                        ),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp)
                    )
                    Text(
                        text = " " + when (feedbackStarNum.value) {
                            4 -> "比较满意，继续改善！"

                            5 -> "非常满意，五星好评！"

                            else -> "比较满意，继续改善！"
                        },
                        color = Colors.white,
                        fontSize = 17.sp
                    )
                }
            }
            // ---------------------------------------------------------- stars
            val navController = LocalNavController.current
            // Five stars in a row; star i is filled when i is at most the current rating. With a
            // rating of 3, stars 1 to 3 are filled and 4 to 5 are empty.
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(18.dp),
                verticalAlignment = Alignment.Top
            ) {
                for (i in 1..5) {
                    Image(
                        painter = painterResource(id =
                            if (i <= feedbackStarNum.value) R.mipmap.ic_feedback_star_fill
                            else R.mipmap.ic_feedback_star_empty
                        ),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                // The report is sent on every tap, before the rating is examined,
                                // so repeated taps send repeated reports.
                                viewModel.accFeedbackReport()
                                // Ratings 1 to 3 are stored and the bottom sheet is requested by
                                // setting its type to feedBack and its visibility flag to true;
                                // feedbackBottomDialog then reads this stored value.
                                if (i <= 3) {
                                    // ---------------------------------------------------------- bottom dialog
                                    feedbackStarNum.value = i
                                    bottomSheetType.value = BottomSheetType.feedBack
                                    bsShow.value = true
                                } else {
                                    // On the two brands matched here, a 4 or 5 rating is only
                                    // stored, which switches the header above and fills the stars.
                                    // No navigation or market launch happens.
                                    if (deviceBrand.lowercase() == "huawei"
                                        || deviceBrand.lowercase() == "honor"
                                    ) {
                                        feedbackStarNum.value = i
                                    } else {
                                        // On every other brand, a 4 or 5 rating is never stored:
                                        // the page is popped first and the market page is opened
                                        // for the given package id. MainActivity.mainActivity must
                                        // be non-null here, or !! throws.
                                        navController.popBackStack()
                                        MarketHelper.open(
                                            MainActivity.mainActivity!!,
                                            "com.tm.jiasuqi.gameboost"
                                        )
                                    }
                                }
                            }
                    )
                }
            }
        }
    }
}
/**
 * Extension on RowScope so that Modifier.weight is available; it can only be called inside a Row.
 * The context default is evaluated at each call that omits it, so it reflects accTime at that
 * recomposition.
 */
@Composable
fun RowScope.accResultItem(
    icon: Int = R.mipmap.ic_feedback_result_1,
    title: String = "加速时长",
    context: String = timerFormat(accTime.value.toInt()).toString()
) {
    // weight(1f) gives every cell an equal share of the parent Row; the icon-title line and the
    // value are spaced 6dp apart and centred.
    Column(
        modifier = Modifier
            .weight(1f),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
        ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier.size(16.dp)
            )
            // A leading space separates the title from the 16dp icon instead of a Spacer.
            Text(
                text = " $title",
                color = Colors.text_gray50,
                fontSize = 12.sp
            )
        }
        Text(
            text = context,
            color = Colors.text_gray,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun feedbackBottomDialog() {
    val context = rememberCoroutineScope()
    val userCenterviewModel: UserCenterViewModel = viewModel()
    // Keyed on Unit, so getQQInfo runs once when the dialog enters composition and is not repeated
    // on recomposition; it runs again only if the dialog leaves and re-enters.
    LaunchedEffect(Unit) {
        userCenterviewModel.getQQInfo()
    }

    // The outer box is 426dp tall while the gradient background is 413dp and bottom-aligned. That
    // leaves a 13dp strip at the top where the star row, aligned TopCenter, sits above the sheet's
    // rounded edge.
    Box(
        modifier = Modifier
            .navigationBarsPadding()
            .height(426.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The Float overload of RoundedCornerShape takes pixels, not dp, so the 50f top corners
        // scale with screen density.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(413.dp)
                .align(Alignment.BottomCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xF12E3F47),
                            Color(0xF126333A)
                        )
                    ),
                    RoundedCornerShape(topStart = 50f, topEnd = 50f)
                )
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .padding(horizontal = 13.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(36.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A rating of 3 selects the 3-star head image; 1, 2 and any other value fall back
                // to the 1-star head image.
                Image(
                    painter = painterResource(
                        id = when (feedbackStarNum.value) {
                            3 -> R.mipmap.ic_feedback_3_star_head
                            else -> R.mipmap.ic_feedback_1_star_head
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )
                // Headline chosen by rating 1, 2 or 3; any other value reuses the rating-3 text.
                Text(
                    text = " " + when (feedbackStarNum.value) {
                        1 -> "效果非常差！"

                        2 -> "不满意，加速效果较差！"

                        3 -> "加速效果一般"

                        else -> "加速效果一般"
                    },
                    color = Colors.white,
                    fontSize = 17.sp
                )
            }
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                text = "遇到问题立即反馈",
                color = Colors.white,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(12.dp))
            // The customer-service button disables the click indication by passing indication =
            // null with its own remembered interaction source, so no ripple is drawn. The QQ
            // button below keeps the default indication.
            Box(
                modifier = Modifier
                    .width(239.dp)
                    .height(40.dp)
                    .background(Colors.accBtnBg, CircleShape)
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        }, indication = null
                    ) {
                        CustomerServiceHelper.startHelperPage()
                    },
                contentAlignment = Alignment.Center
            ) {
                // 联系在线客服
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_acc_feedback_kefu),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp)
                    )
                    Text(
                        text = "联系在线客服",
                        color = Colors.white,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
            Box(
                modifier = Modifier
                    .width(239.dp)
                    .height(40.dp)
                    .background(Colors.accBtnBg, CircleShape)
                    .clickable {
                        // Does nothing when qqInfo is null. Otherwise it passes qq_server, which
                        // is still null if getQQInfo has not yet filled the value, so a tap before
                        // loading passes null to joinQQGroup.
                        userCenterviewModel
                            .qqInfo
                            ?.let { joinQQGroup(it.value?.qq?.qq_server) }
                    },
                contentAlignment = Alignment.Center
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_acc_feedback_qq),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp)
                    )
                    Text(
                        text = "加入Q群立即反馈",
                        color = Colors.white,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        Row(
            modifier = Modifier
                .align(Alignment.TopCenter),
            horizontalArrangement = Arrangement.spacedBy(18.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Draws exactly feedbackStarNum filled stars, counting down only to get the right
            // count. A rating of 2 gives two stars, and a rating of 0 gives an empty row.
            for (i in feedbackStarNum.value downTo 1) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_feedback_star_fill),
                    contentDescription = "",
                    modifier = Modifier.size(26.dp)
                )
            }
        }
    }
}
