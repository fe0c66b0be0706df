/*
 * Draws one cell of the tool grid: a 60dp-wide column with the tool's icon above a label. Tapping
 * the cell runs a ToolClickAction built from that item and the current controller. The item is
 * read from items by index, so the grid's item count must not exceed items.size.
 */
package com.tm.jiasuqi.gameboost.ui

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
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.mode.ToolDataV2
import com.tm.jiasuqi.gameboost.navHostController
import theme.AppColors

class ToolGridItemContent(
    val items: List<ToolDataV2>
) {

    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        val controller = navHostController.current
        // Kept with remember so the same interaction source survives recomposition; because
        // indication is null, a tap shows no visual feedback.
        val interactionSource = remember {
            MutableInteractionSource()
        }
        // A new ToolClickAction is built on each recomposition, capturing the item and controller
        // current at that time.
        val clickModifier =
            Modifier
                .width(60.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick =
                        ToolClickAction(item, controller)
                )

        Column(
            modifier = clickModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // icon_list is the image model, and the default game icon mipmap is shown while it
            // loads.
            AsyncImage(
                model = item?.icon_list,
                contentDescription = "",
                modifier = Modifier.size(32.dp),
                placeholder = painterResource(
                    R.mipmap.ic_game_icon_default
                )
            )

            // Pads 16dp above the label and fills the 60dp column width so that centered text sits
            // in the middle.
            val textPadding =
                Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()

            // Tool types 1, 2 and 7 show their title, all others their tool name.
            val displayText =
                item?.let {
                    // For example, a tool with tool_type 7 shows its title and one with type 3
                    // shows its tool_name; a null result becomes the string "null" through
                    // toString().
                    if (it.tool_type == 1 ||
                        it.tool_type == 2 ||
                        it.tool_type == 7
                    ) {
                        it.title
                    } else {
                        it.tool_name
                    }
                }.toString()

            // The label wraps to at most two lines and ends in an ellipsis if it is longer.
            Text(
                text = displayText,
                modifier = textPadding,
                style = TextStyle(
                    color = AppColors.textColor(),
                    fontSize = 14.sp
                ),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center
            )
        }
    }
}
