/*
 * Draws one related-game tile: a 60dp-wide column with a rounded 54dp icon on top and the game's
 * name centred beneath it. The instance holds the related games and the navigation controller, and
 * each invoke call picks the entry at the given index and renders it. Tapping the icon sends the
 * controller to the game detail route for that entry's package.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.mode.GameDetailDataV2
import theme.AppColors

class RelatedGameItemContent(
    private val list: List<GameDetailDataV2.RelatedGameData>,
    private val controller: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // An index outside the list's range throws IndexOutOfBoundsException, so callers must keep
        // index below list.size.
        val item = list[index]
        Column(
            modifier = Modifier
                .width(60.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the icon responds to taps, not the name. The bundled default icon is shown
            // while the logo is loading.
            AsyncImage(
                model = item.logo_url,
                contentDescription = "",
                modifier = Modifier
                    .size(54.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable {
                        // Produces a route such as GAME_DETAIL_ROUTE?packageName=com.example.game,
                        // which passes the package as a query argument.
                        controller.navigate("${GamePackage.GAME_DETAIL_ROUTE}?packageName=${item.game_package}")
                    },
                placeholder = painterResource(id = R.mipmap.ic_game_icon_default)
            )
            // A null name shows as empty text. The padding sits outside the 34dp height, so the
            // text takes 50dp vertically, and longer names are cut to one line with an ellipsis.
            Text(
                text = item.game_name?:"",
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 8.dp)
                    .fillMaxWidth()
                    .height(34.dp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextStyle(
                    fontSize = 12.sp,
                    color = AppColors.textColor()
                )
            )
        }

    }
}
