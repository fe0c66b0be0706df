package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.ui.theme.Colors

/**
 * Footer item shown under search results that sends the user to the "applyGamelist" route to ask
 * for a missing game.
 */
private val searchNotFoundItem: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "找不到想玩的游戏？",
        style = TextStyle(
            color = Colors.gray80F1F3FF,
            fontSize = 14.sp
        )
    )
    val navController = LocalNavController.current
    Box(
        modifier = Modifier.padding(top = 8.dp).width(120.dp).height(30.dp)
            .background(
                Colors.bgGray,
                RoundedCornerShape(50.dp)
            ).clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { navController.navigate("applyGamelist") },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "告诉我们",
            style = TextStyle(
                color = Colors.textColorBlueEnd,
                fontSize = 14.sp
            )
        )
    }
}

/**
 * Lazy list item that adds a fixed 40 dp gap.
 */
private val searchSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.height(40.dp)
    )
}
