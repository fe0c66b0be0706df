/*
 * Draws what shows behind a row as it is swiped toward the start: a dark box, rounded on its
 * leading corners, holding the "隐藏" label at the row's end. On each composition it reads the
 * dismiss offset, copies it into the caller's offxValue state, and draws the box only once the
 * swipe passes 30dp. The box starts 72dp wide and widens with the finger beyond 89dp.
 */
package com.dd.jiasuqi.gameboost.ui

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
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.util.dip2px
import com.dd.jiasuqi.gameboost.util.px2dp

@OptIn(ExperimentalMaterialApi::class)
class SwipeHiddenBackground(
    private val dismissState: DismissState,
    private val offxValue: MutableState<Float>,
) {
    @Composable
    operator fun RowScope.invoke() {
        // The weight-1 spacer takes all free width, pushing the box to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        // The offset is negative while the row is swiped toward the start.
        val oo = dismissState.offset.value
        offxValue.value = oo
        // The 30dp threshold goes through dip2px before it is compared with the offset.
        if (oo < -dip2px(30.dp)) {
            // Example: a swipe worth 100dp gives 72 + 100 - 89 = 83dp of width, and up to 89dp the
            // width stays 72dp.
            Box(
                modifier = Modifier
                    // Grows with the swipe once it passes 89dp
                    .width(72.dp + if (oo < -dip2px(89.dp)) (-px2dp(dismissState.offset.value)).dp - 89.dp else 0.dp)
                    .fillMaxHeight()
                    .background(
                        color = Colors.textColorBlackBg,
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                            bottomStart = 16.dp,
                        ),
                    )
                    .padding(start = 20.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    "隐藏", color = Colors.white, fontSize = 17.sp,
                )
            }
        }
    }
}
