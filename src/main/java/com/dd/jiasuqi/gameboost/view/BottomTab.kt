/*
 * Draws a three-tab bottom bar in Compose and reports taps as page indices 0, 1 and 2 through
 * onClick. The caller owns currentPage and passes it back in, so the bar holds no selection state
 * of its own. Each tab compares its fixed index to currentPage to pick a selected or unselected
 * icon and a text color. Tapping tab 1 may also show a cached ad once, and tapping tab 2 calls two
 * helpers before its index is reported.
 */
package com.dd.jiasuqi.gameboost.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ad.AdShowManager
import com.dd.jiasuqi.gameboost.ad.adData5
import com.dd.jiasuqi.gameboost.ad.growmore.getAwardVideoInfo
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import com.dd.jiasuqi.gameboost.viewmodel.refreshHeartBeat

import kotlinx.coroutines.launch

@Composable
fun BottomTab(currentPage: Int, onClick: (Int) -> Unit) {
    // The scope is tied to this composable, so coroutines launched from a tap are cancelled if the
    // bar leaves composition.
    val scope = rememberCoroutineScope()

    // The background comes before navigationBarsPadding in the chain, so the dark rounded fill
    // also covers the system navigation bar inset while the tabs sit above it.
    Box(
        modifier = Modifier
            .background(Colors.mainBlack, RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp))
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopCenter
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Each item gets weight(1f), so the three tabs split the row equally; on a 360dp-wide
            // screen each is 120dp wide and 64dp tall.
            BottomTabItem(
                modifier = Modifier
                    .height(64.dp)
                    .weight(1f)
                    .clickable(remember { MutableInteractionSource() }, null) {
                        onClick.invoke(0)
                    },
                icon = if (currentPage == 0) R.mipmap.ic_home_tab_1_selected else R.mipmap.ic_home_tab_1_unselected,
                title = "游戏库",
                color = if (currentPage == 0) Colors.greenText else Colors.gray80F1F3FF,
            )

            BottomTabItem(
                modifier = Modifier
                    .height(64.dp)
                    .weight(1f)
                    .clickable(remember { MutableInteractionSource() }, null) {
                        onClick.invoke(1)
                        // Show the cached ad once, the first time this tab is opened
                        scope.launch {
                            // The flag is read and set through the TMMainViewModel type rather
                            // than a ViewModel instance, so it stays set across recompositions and
                            // later taps, and the ad is shown at most once while it stays true.
                            if(!TMMainViewModel.page2AdHasShow && adData5!=null) {
                                AdShowManager.showCachedAd(adData5!!.id)
                                TMMainViewModel.page2AdHasShow = true
                            }
                        }
                    },
                icon = if (currentPage == 1) R.mipmap.ic_home_tab_2_selected else R.mipmap.ic_home_tab_2_unselected,
                title = "加速",
                color = if (currentPage == 1) Colors.greenText else Colors.gray80F1F3FF,
            )

            BottomTabItem(
                modifier = Modifier
                    .height(64.dp)
                    .weight(1f)
                    .clickable(remember { MutableInteractionSource() }, null) {
                        // Both helpers are called before onClick, so they run before the page
                        // index is reported.
                        getAwardVideoInfo()
                        refreshHeartBeat()

                        onClick.invoke(2)
                    },
                icon = if (currentPage == 2) R.mipmap.ic_home_tab_3_selected else R.mipmap.ic_home_tab_3_unselected,
                title = "我的",
                color = if (currentPage == 2) Colors.greenText else Colors.gray80F1F3FF,
            )
        }
    }
}

@Composable
fun BottomTabItem(
    modifier: Modifier = Modifier
        .background(Colors.mainBlack),
    @DrawableRes icon: Int,
    title: String,
    color : Color,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title doubles as the icon's content description, so screen readers announce the same
        // label that is shown as text.
        Image(
            painter = painterResource(id = icon),
            contentDescription = title,
            modifier = Modifier
                .padding(top = 6.dp, bottom = 0.dp)
                .height(24.dp)
                .width(24.dp),
        )

        Text(
            text = title,
            modifier = Modifier
                .drawWithContent {
                    drawContent()

                },
            color = color,
            fontSize = 12.sp,
        )
    }
}
