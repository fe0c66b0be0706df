/*
 * Shows a completion screen for one game, chosen by gameId: a back bar, the game's icon and name,
 * a confirmation row, and an action button near the bottom. The load is started through
 * TMMainViewModel, but the details shown are read from a flow exposed by FloatWindowController.
 * That flow is collected as Compose state, so each emission recomposes the screen. Until details
 * arrive, the icon shows a default image, the name is empty and the button gets a null game.
 */
package com.tm.jiasuqi.gameboost.ui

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import components.AccBtnCommon
import components.arrowBackTopBar
import theme.ThemeColors
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.viewmodel.TMMainViewModel

@Composable
fun FinishInstall(gameId: Int) {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so
    // recompositions reuse one view model instead of creating a new one each time.
    val vm = androidx.lifecycle.viewmodel.compose.viewModel<TMMainViewModel>()
    // The value is read again on every recomposition; null means no detail has been emitted yet,
    // which is why each use below goes through safe calls.
    val gameDetail = FloatWindowController.gameDetailFlow().collectAsState().value
    // Request the game's details once; the screen shows them when they arrive.
    LaunchedEffect(Unit) {
        vm.loadGameDetail(gameId)
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(ThemeColors.pageBackground()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        arrowBackTopBar("安装完成")
        // While the icon URL is null or still loading, the placeholder mipmap fills the same 60 dp
        // rounded square.
        AsyncImage(
            gameDetail?.game_info?.game_icon,
            "",
            Modifier
                .padding(top = 70.dp)
                .size(60.dp)
                .clip(RoundedCornerShape(12.dp)),
            placeholder = painterResource(R.mipmap.ic_game_icon_default),
        )
        Text(
            text = gameDetail?.game_info?.game_name ?: "",
            modifier = Modifier
                .padding(top = 12.dp),
            color = ThemeColors.textPrimary(),
            fontSize = 17.sp,
        )
        Row(
            Modifier
                .padding(top = 70.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painterResource(R.mipmap.ic_mode_choose),
                "",
                Modifier
                    .padding(end = 2.dp)
                    .size(20.dp))
            Text(
                text = "安装完成",
                style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold),
                color = ThemeColors.textPrimary(),
            )
        }
        // A weight of 1 makes the spacer take all vertical space left in the Column, pushing the
        // button box to the bottom, 50 dp above the edge.
        Spacer(modifier = Modifier.weight(1F))
        Box(
            Modifier
                .padding(bottom = 50.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // Game stays null until details arrive, while clickable is passed as true regardless;
            // the state string is the same literal used in the top bar and header.
            AccBtnCommon(
                game = gameDetail?.game_info,
                clickable = true,
                state = "安装完成",
                modifier = Modifier.padding(),
                height = 50.dp,
                width = 310.dp
            )
        }
    }
}
