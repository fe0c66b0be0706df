/*
 * Holds three composable lambdas as mutable vars on an internal object: a white "猜你喜欢" heading, a
 * rounded, height-bounded panel that lists each entry of launchGameList as a tappable row with its
 * app icon and label, and a column whose close image and empty box pass clicks to DismissAction
 * and DownloadAction. The list rows and the panel's close icon both set showChooseGameDialog to
 * false, state declared outside this object and shared with whatever shows the panel.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.ui.theme.Colors

internal object ComposableSingletonsDIalogKt {
    /**
     * Heading text only; it sets no modifier, so size and placement come from whoever invokes the
     * lambda.
     */
    internal var lambda_1: @Composable () -> Unit = {
        Text(
            text = "猜你喜欢",
            color = Colors.white,
            style = MaterialTheme.typography.h4,
        )
    }

    // Dialog listing several installed clients of the same game to pick one to launch
    internal var lambda_2: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .width(300.dp)
                .heightIn(min = 352.dp, max = 470.dp)
                .background(Colors.bgGray, RoundedCornerShape(16.dp))
                .padding(horizontal = 18.dp, vertical = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            // The close icon is pinned to the Box's top-right corner by align, overriding the
            // Box's centre alignment; tapping it only sets showChooseGameDialog to false and
            // launches nothing.
            Image(
                painter = painterResource(R.mipmap.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.TopEnd)
                    .clickable { showChooseGameDialog.value = false }
            )
            // The 30.dp top padding keeps the title below the 24.dp close icon, which shares the
            // same top edge of the Box.
            Column(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .align(Alignment.TopCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The fixed 240.dp width sits inside the 264.dp inner width (300 minus 2 × 18
                // padding), so the centred text wraps before it reaches the panel edges.
                Text(
                    text = "系统监测到有多个相同游戏，请选择需要启动的客户端",
                    modifier = Modifier.width(240.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(color = Colors.white, fontSize = 17.sp)
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Each row takes 112.dp with its following gap, so a long launchGameList scrolls
                // inside this column instead of pushing the panel past its 470.dp cap.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                ) {
                    // One row per entry, in list order; an empty list leaves only the title and
                    // the close icon.
                    for (info in launchGameList) {
                        Row(
                            modifier = Modifier
                                .height(96.dp)
                                .fillMaxWidth()
                                .background(Color(0xFF465E6B), RoundedCornerShape(16.dp))
                                .clickable {
                                    // The launch goes through MainActivity.mainActivity's package
                                    // manager; if that reference is null or the package has no
                                    // launch intent, nothing is started.
                                    MainActivity.mainActivity?.let { context ->
                                        context.packageManager.getLaunchIntentForPackage(info.packageName)
                                            ?.let { context.startActivity(it) }
                                    }
                                    // This runs after the launch attempt, so the dialog flag is
                                    // cleared even when no app was started.
                                    showChooseGameDialog.value = false
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon is read from the package manager on each composition of
                            // this row and handed to AsyncImage as its model.
                            AsyncImage(
                                model = MainActivity.mainActivity?.packageManager?.getApplicationIcon(info.applicationInfo!!),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(start = 12.dp, end = 12.dp)
                                    .size(60.dp)
                            )
                            // weight(1f) gives the label the space between icon and arrow, and
                            // maxLines = 1 keeps a long name from growing past the fixed 96.dp row
                            // height.
                            androidx.compose.material3.Text(
                                text = MainActivity.mainActivity?.packageManager?.getApplicationLabel(info.applicationInfo!!).toString(),
                                modifier = Modifier.weight(1f),
                                maxLines = 1,
                                style = TextStyle(color = Colors.white, fontSize = 17.sp)
                            )
                            // The arrow is decoration only; the whole Row carries the click.
                            Image(
                                painter = painterResource(R.mipmap.ic_arrow_right_green),
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(end = 14.dp)
                                    .size(24.dp)
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }
    }

    /**
     * Clicks go to the DismissAction and DownloadAction objects; the Box has no size or content of
     * its own here.
     */
    internal var lambda_3: @Composable () -> Unit = {
        Column {
            Image(
                painter = painterResource(R.mipmap.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = DismissAction)
            )
            Box(modifier = Modifier.clickable(onClick = DownloadAction))
        }
    }
}
