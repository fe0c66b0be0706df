/*
 * Draws what sits behind a game row dragged toward the start: it records the current drag offset
 * in the progress state that SwipeDismissHandler reads, and shows a rounded 隐藏 action box at the
 * row's end whose width follows the drag.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import util.dpToPx
import util.pxToDp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RowScope.SwipeHideContent(dismissState: DismissState, progress: MutableState<Float>) {
    // The weighted spacer takes all free width, pushing the action box against the end edge.
    Spacer(Modifier.weight(1f))
    val offset = dismissState.offset.value
    // Written on each recomposition, so the handler reads the offset from the latest one when the
    // swipe ends.
    writeProgress(progress, offset)
    // the hide action appears after a 30dp drag and grows with the drag once it passes 89dp
    if (offset < -dpToPx(30.dp)) {
        Box(
            modifier = Modifier
                .width(72.dp + if (offset < -dpToPx(89.dp)) (-pxToDp(dismissState.offset.value).dp - 89.dp) else 0.dp)
                .fillMaxHeight()
                .background(AppColors.swipeActionBackground, RoundedCornerShape(topStart = 16.dp, bottomStart = 16.dp))
                .padding(start = 20.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            Text("隐藏", color = AppColors.swipeActionText, fontSize = 17.sp)
        }
    }
}
