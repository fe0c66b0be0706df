/*
 * Shows an install-complete screen for the game with the given id. On first composition it asks
 * TMMainViewModel to load that game's detail. It reads gameDetailStateData as Compose state and
 * renders the game icon, the name, a fixed status row and a bottom action button from it. Every
 * read of that data is null-safe, so the screen draws with defaults before any detail is present.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AccBtnCommon
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel

@Composable
fun FinishInstall(id: Int) {
    val model: TMMainViewModel = viewModel()
    // collectAsState recomposes the screen on each emission. The value can be null, which is why
    // each access below goes through safe calls.
    val data by gameDetailStateData.collectAsState()

    // Keyed on Unit, the load runs once when the screen enters composition and not on later
    // recompositions. A new id passed while the screen stays composed would not trigger another
    // load.
    LaunchedEffect(Unit) {
        model.getGameDetail(id)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Colors.accMainBgColor),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppBar(title = "安装完成")
        // The default game icon is the placeholder while the image loads. The rounded clip is
        // applied after sizing, so it cuts the 60 dp square.
        AsyncImage(
            modifier = Modifier
                .padding(top = 70.dp)
                .size(60.dp)
                .clip(RoundedCornerShape(12.dp)),
            model = data?.game_info?.game_icon,
            contentDescription = "",
            placeholder = painterResource(id = R.mipmap.ic_game_icon_default)
        )
        Text(
            modifier = Modifier.padding(
                top = 12.dp
            ),
            color = Colors.white,
            fontSize = 17.sp,
            text = data?.game_info?.game_name ?: ""
        )
        Row(
            modifier = Modifier.padding(top = 70.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier
                    .padding(end = 2.dp)
                    .size(20.dp),
                painter = painterResource(id = R.mipmap.ic_mode_choose),
                contentDescription = ""
            )
            Text(
                color = Colors.white,
                text = "安装完成",
                style = TextStyle(
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        // A weight of 1f inside the Column takes all leftover height, pushing the button box down
        // to 50 dp above the bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        Box(
            Modifier
                .padding(
                    bottom = 50.dp
                )
                .fillMaxWidth(), contentAlignment = Alignment.Center
        ) {
            // game_info may still be null here when detail has not arrived yet.
            AccBtnCommon(
                data?.game_info,
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
                btnHeight = 50.dp,
                btnWidth = 310.dp,
                isGamePage = true,
                from = "安装完成",
            )
        }
    }
}
