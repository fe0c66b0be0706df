/*
 * Draws a centered, tappable text label for a lazy-list item and, on tap, navigates the
 * NavHostController to the "applyGamelist" route. Content builds the nested boxes and text, and
 * its click handler calls navigateToGameList. That call applies configureSingleTop to the
 * navigation options, so a tap while that route is already on top does not stack a duplicate
 * entry.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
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
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.tm.jiasuqi.gameboost.getNavHostController

object GameItemLambda {
    fun navigateToGameList(navController: NavHostController) {
        navController.navigate("applyGamelist") {
            // Passing the options builder to a shared helper keeps the single-top rule in one
            // place.
            configureSingleTop(this)
        }
    }

    fun configureSingleTop(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }

    @Composable
    fun LazyItemScope.Content() {
        Box(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 24.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center
        ) {
            // The controller is resolved here while composing, and the click lambda below captures
            // this value.
            val navController = getNavHostController().current
            // Remembered so the same interaction source survives recompositions instead of being
            // recreated each time.
            val interactionSource = remember { MutableInteractionSource() }

            // This box repeats the outer padding, giving 32dp above and 48dp below the 24dp-high
            // tap target. Because padding comes before the size and clickable modifiers, only the
            // 125 by 24dp area reacts to taps.
            Box(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 24.dp)
                    .width(125.dp)
                    .height(24.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        navigateToGameList(navController)
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "申请加速本地游戏",
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = Color(0xFF41DEA2),
                        fontSize = 12.sp
                    )
                )
            }
        }
    }
}
