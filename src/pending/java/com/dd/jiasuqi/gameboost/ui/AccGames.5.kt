package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dd.jiasuqi.gameboost.acc.currentMode
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import kotlinx.coroutines.launch

// Draws the banner page indicator dots centred along the bottom edge, highlighting the current page.
fun drawBannerCircle(scope: ContentDrawScope, count: Int, current: Int) {
    // With zero or one page no indicator is drawn at all.
    if (count > 1) {
        // Dots are 18dp apart, with the dot at index middle on the horizontal centre. For example,
        // count 5 gives middle 2 and offsets of -36, -18, 0, +18 and +36dp.
        val middle = count / 2
        with(scope) {
            (0 until count).forEachIndexed { index, _ ->
                if (index < middle) {
                    // Dots before middle go left of centre by 18dp per step. A current index
                    // outside 0 until count leaves every dot dimmed.
                    drawCircle(
                        color = if (current == index) Colors.white70 else Colors.white30,
                        radius = 5.dp.toPx(),
                        center = Offset(
                            size.width / 2 - 18.dp.toPx() * (middle - index),
                            size.height - 12.dp.toPx()
                        )
                    )
                } else if (index == middle) {
                    drawCircle(
                        color = if (current == index) Colors.white70 else Colors.white30,
                        radius = 5.dp.toPx(),
                        center = Offset(
                            size.width / 2,
                            size.height - 12.dp.toPx()
                        )
                    )
                } else {
                    drawCircle(
                        color = if (current == index) Colors.white70 else Colors.white30,
                        radius = 5.dp.toPx(),
                        center = Offset(
                            size.width / 2 + 18.dp.toPx() * (index - middle),
                            size.height - 12.dp.toPx()
                        )
                    )
                }
            }
        }
    }
}

@Composable
fun ChangeModeView() {
    // The switch runs in a scope tied to this composable, so it is cancelled if the view leaves
    // composition.
    val scope = rememberCoroutineScope()
    // The padding comes before height and background, so the 72dp rounded card is inset 16dp at
    // the sides and 8dp from the top.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .height(72.dp)
            .background(Colors.black2c3c44, RoundedCornerShape(16.dp))
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1 gives the text column all the width left over, which keeps the button
            // at the right edge.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = if (currentMode.value == 0) "普通模式" else "电竞模式",
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.height(6.dp))
                // The title tests for mode 0 but this line tests for mode 1.
                Text(
                    text = if (currentMode.value == 1) "WiFi和4G/5G双发包，无缝切换稳定网络" else "锁定WIFI或4G/5G,单个网络稳定加速",
                    color = Colors.gray80F1F3FF,
                    fontSize = 12.sp
                )
            }
            Box(
                modifier = Modifier
                    .height(30.dp)
                    .width(72.dp)
                    .background(Colors.bgGray, RoundedCornerShape(50.dp)),
                contentAlignment = Alignment.Center
            ) {
                // Only the text is clickable, not the whole pill, and it shows no press
                // indication.
                Text(
                    text = "切换",
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        scope.launch {
                            changeModeSwitch(null)
                        }
                    },
                    fontSize = 14.sp,
                    style = TextStyle(
                        color = Colors.textColorBlue,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}
