/*
 * Draws one colour swatch in a lazy grid, taking its colour from the preset list by index. A tap
 * writes the index to the shared colorIndex state and to AppSettings, and writes the colour to
 * crosshairColor. The swatch whose index matches colorIndex gets a border, so only one swatch is
 * outlined at a time.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.AppColors
import app.user.AppSettings

internal class ColorGridItem(
    private val presetColors: List<Color>
){
    /**
     * The scope argument is not used.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The index must be inside presetColors, or this lookup throws.
        val currentColor = presetColors[index]
        Box(
            modifier = Modifier
                .clickable {
                    // The index is kept in memory for the border check below and is also saved in
                    // settings.
                    colorIndex.value = index
                    AppSettings.instance.aimColorIndex = index
                    crosshairColor.value = currentColor
                }
                .composed {
                    // Both branches keep the 42dp size and the 3dp inset, so a swatch does not
                    // move or shrink when it is selected.
                    if (colorIndex.value == index) {
                        size(42.dp).border(2.dp,AppColors.instance.borderColor).padding(3.dp)
                    } else {
                        size(42.dp).padding(3.dp)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // The canvas fills the box inside its 3dp padding, so the coloured square is 36dp
                // wide.
                drawRect(
                    color = currentColor
                )
            }
        }

    }
}
