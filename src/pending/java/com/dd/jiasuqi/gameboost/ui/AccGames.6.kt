package com.dd.jiasuqi.gameboost.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.acc.AccState
import com.dd.jiasuqi.gameboost.acc.accGameId
import com.dd.jiasuqi.gameboost.acc.accState
import com.dd.jiasuqi.gameboost.acc.currentMode
import com.dd.jiasuqi.gameboost.acc.selectServer
import com.dd.jiasuqi.gameboost.ad.adData7
import com.dd.jiasuqi.gameboost.localNavController
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.CommonView
import com.dd.jiasuqi.gameboost.util.gameAccListDao
import com.dd.jiasuqi.gameboost.util.logD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows the dialog that starts acceleration for a game and reports its progress.
 */
@SuppressLint("CoroutineCreationDuringComposition", "RestrictedApi")
@Composable
fun StartAccDialogView(gameId: MutableState<Int>) {
    val navController = localNavController.current
    // This is re-read from the DAO on every recomposition. It is null when the DAO is unavailable
    // or the id matches no game, and the UI below then falls back to an empty name and no icon.
    var gameData = gameAccListDao()?.getGameById(gameId.value)
    val coroutineScope = rememberCoroutineScope()
    val state = accState.collectAsState().value
    when (state) {
        is AccState.Init -> {
            gameData = gameAccListDao()?.getGameById(gameId.value)
            // Only a server flagged isSelected replaces selectServer. If none is flagged, or
            // servers is null, the previous selection is kept.
            gameData?.servers?.let { servers ->
                servers.firstOrNull { it.isSelected }?.let { selectServer.value = it }
            }
        }

        is AccState.Success -> {
            // Falls back to 0 when the game could not be loaded.
            accGameId.value = gameData?.game_id ?: 0
            // popBackStack with inclusive=true returns true only if "accelerate" was on the stack
            // and was removed. In that case a fresh copy is pushed after a 100 ms delay. If it was
            // not on the stack, navigate at once, and launchSingleTop stops a duplicate on top.
            if (!navController.popBackStack("accelerate", true)) {
                navController.navigate("accelerate") {
                    launchSingleTop = true
                }
            } else {
                coroutineScope.launch {
                    delay(100)
                    withContext(Dispatchers.Main) {
                        navController.navigate("accelerate")
                    }
                }
            }
            // This runs after navigation has been started. After 20 ms it stamps lastAcTime with
            // the current time and saves the row through the DAO, then hides bs. If gameData is
            // null, the update is skipped but bs is still hidden.
            coroutineScope.launch {
                delay(20)
                gameData?.run {
                    lastAcTime = System.currentTimeMillis()
                    gameAccListDao()?.update(this)
                }
                bs.hide()
            }
        }

        else -> {}
    }

    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .wrapContentHeight()
            .fillMaxWidth()
            .background(color = Color(0xFF394B56),
                shape = RoundedCornerShape(topStart = 50f, topEnd = 50f))
            .padding(top = 14.dp, bottom = 24.dp)
            .padding(horizontal = 13.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The failure layout replaces the icon, progress and mode views. The close button here is
        // its only way out.
        if (state is AccState.Fail) {
            val imageProcess = painterResource(id = R.mipmap.ic_bottom_close)
            Image(painter = imageProcess,
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 2.dp)
                    .size(24.dp)
                    .align(Alignment.End)
                    .clickable(interactionSource = remember { MutableInteractionSource() },
                        indication = null) {
                        coroutineScope.launch {
                            bs.hide()
                        }
                    })
            // 广告位 7

            adData7?.let {
                // The banner is shown only when adData7 is non-null.
                CommonView.bannerAdView(
                    modifier = Modifier
                        .padding(bottom = 22.dp)
                        .fillMaxWidth()
                        .height(228.dp),
                    it,
                )
            }

            AsyncImage(
                model = R.mipmap.ic_acc_error,
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 26.dp, bottom = 20.dp)
                    .size(50.dp)
                    .clip(RoundedCornerShape(12.dp)),
            )
            Text(
                text = "加速失败请检查网络后重新加速",
                style = TextStyle(
                    color = Colors.text_gray,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
            )
        } else {
            AsyncImage(
                model = gameData?.game_icon,
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 30.dp, bottom = 16.dp)
                    .size(60.dp)
                    .clip(RoundedCornerShape(12.dp)),
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = gameData?.game_name ?: "",
                    style = TextStyle(
                        color = Colors.text_gray,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    )
                )
            }
            // currentMode 0 picks the first label, and any other value picks the second.
            Text(text = "${if (currentMode.value == 0) "普通模式" else "电竞模式"}  | ${selectServer.value?.zh_name}",
                modifier = Modifier
                    .padding(top = 10.dp),
                style = TextStyle(
                    color = Colors.text_gray,
                    fontSize = 12.sp,
                )
            )
            // The bar follows Loading.progress (0f..1f) and shows 0f in every other state.
            LinearProgressIndicator(
                progress = if (state is AccState.Loading) {
                    state.progress
                } else 0f,
                modifier = Modifier
                    .padding(top = 37.dp)
                    .width(320.dp)
                    .height(12.dp)
                    .clip(RoundedCornerShape(50.dp)),
                color = Colors.textColorBlue,
                backgroundColor = Colors.textColorBlackBg,
            )
            // toInt truncates, so progress 0.456 shows as "45%". Success always shows "100%", and
            // every other state leaves the suffix empty.
            Text(
                text = "正在加速${
                    when (state) {
                        is AccState.Success -> {
                            logD("  is AccViewModel.AccState.Success")
                            "100%"
                        }
                        is AccState.Loading -> {
                            "${(state.progress * 100).toInt()}%"
                        }
                        else -> {
                            ""
                        }
                    }
                }",
                modifier = Modifier
                    .padding(top = 8.dp),
                style = TextStyle(
                    color = Colors.text_gray,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            )
        }
    }
}
