/*
 * Renders a lazy-list item with a centered, pill-shaped label that opens the "applyGamelist" route
 * when tapped. The outer box fills the row width and centers a fixed 125 by 24 dp pill inside it.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.ui.theme.Colors

@Composable
fun LazyItemScope.AccGamesItem() {
    // Taken from the composition local, so the item needs no controller parameter from its caller.
    val navController = LocalNavController.current
    Box(
        modifier = Modifier.padding(top = 16.dp, bottom = 24.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center
    ) {
        // Remembered so the same source survives recomposition; it is paired with a null
        // indication below, so taps draw no ripple.
        val interaction = remember { MutableInteractionSource() }

        // Padding comes before width and height, so its space lies outside the 24 dp pill and the
        // background fills only the pill. Added to the outer box's identical padding, this gives
        // 32 dp above and 48 dp below the pill.
        Box(
            modifier = Modifier.padding(top = 16.dp, bottom = 24.dp)
                .width(125.dp)
                .height(24.dp)
                .background(Color(0xFF2C3C44), shape = RoundedCornerShape(50.dp))
                .clickable(interactionSource = interaction, indication = null) {
                    // Navigation Compose resolves this route string against the nav graph and
                    // fails if no destination matches it.
                    navController.navigate("applyGamelist")
                }, contentAlignment = Alignment.Center
        ) {
            Text(
                text = "申请加速本地游戏",
                style = TextStyle(color = Colors.text_gray, fontSize = 12.sp),
                textAlign = TextAlign.Center
            )
        }
    }
}
