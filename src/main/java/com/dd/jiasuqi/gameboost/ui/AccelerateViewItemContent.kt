/*
 * Builds the cell content for a lazy grid of tools. The returned composable takes an item index,
 * looks up that tool, and draws a fixed-width column with its icon above a centred label. Tapping
 * the column runs the handler from AccelerateViewToolClick, which logs an analytics event and then
 * passes the tool and the current navigation controller to the shared tool-click routine. The
 * label text depends on the tool's type code.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.mode.ToolDataV2
import com.dd.jiasuqi.gameboost.ui.theme.Colors

/**
 * Returns a lambda instead of drawing directly, so a grid can call it once per cell with that
 * cell's index.
 */
fun AccelerateViewItemContent(
    items: List<ToolDataV2>
): @Composable LazyGridItemScope.(Int) -> Unit {
    // The index must be a valid position in items, or the lookup throws.
    return { i: Int ->
        val v = items[i]
        val controller = LocalNavController.current
        // Remembered so each cell keeps one interaction source across recompositions; with the
        // null indication below, taps show no ripple.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        Column(
            modifier = Modifier
                .width(60.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = AccelerateViewToolClick(v, controller)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Shows the default game icon while the image loads.
            AsyncImage(
                model = v?.icon_list, contentDescription = "", modifier = Modifier.size(32.dp),
                placeholder = painterResource(id = R.mipmap.ic_game_icon_default)
            )
            Text(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                text =
                when (v?.tool_type) {
                    // Types 7, 1 and 2 show the tool's title; every other type, including a null
                    // type, shows its tool name.
                    7, 1, 2 -> "${v?.title}"

                    else -> "${v?.tool_name}"
                },
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    color = Colors.text_gray,
                    fontSize = 14.sp,
                ),
                maxLines = 2,
            )
        }
    }
}
