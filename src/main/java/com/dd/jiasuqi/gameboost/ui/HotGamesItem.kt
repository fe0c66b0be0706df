/*
 * Draws one cell of a game grid: the icon, the name and an accelerate button for the ServerData at
 * the given index. The class holds the game list and the navigation controller, and each call to
 * invoke reads items[index] for its cell. The scope parameter is never used.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AccBtnCommon

@OptIn(ExperimentalFoundationApi::class)
class HotGamesItem(
    val items: List<ServerData>,
    val navController: NavHostController
) {

    /**
     * index must be a valid position in items, otherwise the list access throws
     * IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // The fixed 60 dp width matches the icon size, so the name below wraps within the icon's
        // width.
        Column(
            Modifier.width(60.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Clicking the icon runs the HotGameDetailsClick built from the controller and this
            // game. A null indication removes the ripple, and the remembered interaction source
            // stays the same object across recompositions. The placeholder shows while the image
            // loads.
            AsyncImage(
                model = items[index].game_icon,
                contentDescription = "",
                modifier = Modifier
                    .size(60.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = HotGameDetailsClick(navController, items[index])
                    ),
                placeholder = painterResource(R.mipmap.ic_game_icon_default),
            )

            // The name is limited to two lines ending in an ellipsis, inside a fixed 34 dp box, so
            // the text area is the same height in every cell whatever the name's length.
            Text(
                items[index].game_name,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier
                    .padding(0.dp, 8.dp, 0.dp, 8.dp)
                    .fillMaxWidth()
                    .height(34.dp),
                style = TextStyle(Colors.white, 12.sp),
                textAlign = TextAlign.Center
            )
            // The button gets the source label and a HotGameTabClickTracker for this game as its
            // click handler.
            AccBtnCommon(data = items[index], from = "游戏库", onClick = HotGameTabClickTracker(items[index]))
        }

    }
}
