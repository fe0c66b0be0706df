/*
 * Fills a lazy grid with one clickable square for each entry of colorList. A click stores the
 * index in aimColorIndex and UserInfo, and the color in aimColor. The composed modifier reads
 * aimColorIndex, so only the square whose index matches draws a border.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.user.UserInfo

/**
 * Selection is tracked by index, not color, so duplicate colors in colorList stay separate,
 * independently selectable squares.
 */
private val AimColorGridContent: LazyGridScope.() -> Unit = {
    itemsIndexed(colorList) { index, item ->
        Box(
            modifier = Modifier
                .clickable(onClick = {
                    aimColorIndex.value = index
                    UserInfo.AimColorIndex = index
                    aimColor.value = item
                })
                .composed {
                    // The selected color gets a border
                    if (aimColorIndex.value == index) {
                        // The border sits on the 42dp edge, and the padding then insets the color
                        // square 3dp inside it.
                        this
                            .size(42.dp)
                            .border(2.dp, Colors.blue3)
                            .padding(3.dp)
                    } else {
                        // The same size and padding keep unselected squares aligned with the
                        // selected one.
                        this
                            .size(42.dp)
                            .padding(3.dp)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Canvas(modifier = Modifier.fillMaxSize(), onDraw = {
                drawRect(color = item)
            })
        }
    }
}
