/*
 * Renders a footer for a lazy list that asks users who cannot find a game ("找不到想玩的游戏？"). Below it
 * sits a pill-shaped "告诉我们" button that opens the applyGamelist route. Colors come from AppColors,
 * so they follow whatever theme those functions return. The nav controller is read from the
 * LocalNavController composition local, so this must be composed under a provider of it.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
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
import com.tm.jiasuqi.gameboost.LocalNavController
import theme.AppColors

object NotFoundItemLambda {

  @Composable
  fun renderNotFoundItem(itemScope: LazyItemScope) {

    val colors = AppColors

    Text(text = "找不到想玩的游戏？", style = TextStyle(color = colors.titleColor(), fontSize = 14.sp))

    val navController = LocalNavController.current

    Box(
      modifier = Modifier
          .padding(top = 8.dp)
          .width(120.dp)
          .height(30.dp)
          .background(colors.cardColor(), shape = RoundedCornerShape(50.dp))
          .clickable(
            interactionSource = remember {
              // Remembered so the same interaction source survives recomposition; with indication
              // set to null, taps show no ripple.
              MutableInteractionSource()
            },
            indication = null,
          ) {
            navController.navigate("applyGamelist") {
              // launchSingleTop stops repeated taps from stacking duplicate applyGamelist entries
              // on the back stack.
              launchSingleTop = true
            }
          },
      contentAlignment = Alignment.Center,
    ) {
      Text(text = "告诉我们", style = TextStyle(color = colors.hintColor(), fontSize = 14.sp))
    }
  }
}
