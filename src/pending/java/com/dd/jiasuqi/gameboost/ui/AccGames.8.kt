package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dd.jiasuqi.gameboost.LocalNavController
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.mode.ToolDataV2
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2
import com.dd.jiasuqi.gameboost.util.gameToolItemClickV2

//region 游戏工具
@Composable
fun gameToolsView(data: ServerData) {
    // This is a plain base Modifier that both row layouts build on.
    val fittedModifier = Modifier

    // Throws a NullPointerException when toolData is null, so callers must only show this view for
    // games that have tool data. An empty list renders just the top line.
    val listState = data.toolData!!

    val navPop = LocalNavController.current

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(42.dp),
    ) {

        // Draws a 0.8dp line along the top edge of the box, above the tools row.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.8.dp)
                .background(Colors.bgGray)
        )

        // Up to three tools share the width evenly; more tools scroll horizontally
        if (listState.size <= 3) {
            Row(
                modifier = fittedModifier
                    .align(Alignment.Center)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // weight(1f) splits the width left over after the fixed 0.8dp dividers equally
                // among the tools, so each tool's label is centred in its share.
                listState.forEachIndexed { index, it ->
                    Box(
                        modifier = Modifier.weight(1f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    it?.let { tool ->
                                        addSensorsEventV2(
                                            "APPgame_tool", mapOf(
                                                Pair("gameID", data.game_id.toString()),
                                                Pair("toolname", tool.tool_name.toString()),
                                                Pair("source", "加速tab"),
                                                Pair("gametype", data.game_type.toString()),
                                            )
                                        )
                                        // The click is logged to analytics before navigating. The
                                        // scrolling layout below navigates without logging.
                                        gameToolItemClickV2(tool, navPop)
                                    }
                                }),
                        contentAlignment = Alignment.Center
                    ) {
                        // Tool types 7, 1 and 2 show their title and all others show tool_name. A
                        // null entry renders the literal text "null", and its click does nothing.
                        Text(
                            text = if (it?.tool_type == 7 || it?.tool_type == 1 || it?.tool_type == 2) {
                                "${it?.title}"
                            } else {
                                "${it?.tool_name}"
                            },
                            color = Colors.blue2,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }

                    // Puts a divider only between neighbours and never after the last tool, so
                    // three tools get two dividers.
                    if (listState.size > 1 && index < listState.lastIndex) {
                        Spacer(
                            modifier = Modifier
                                .height(15.dp)
                                .width(0.8.dp)
                                .background(Colors.bgGray)
                        )
                    }
                }
            }
        } else {
            // Here items keep their text width, and the 26dp padding on each divider is the only
            // spacing between tools.
            Row(
                modifier = fittedModifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.CenterVertically
            ) {

                listState.forEachIndexed { index, it ->
                    Box(
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                it?.let { tool ->
                                    gameToolItemClickV2(tool, navPop)
                                }
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = if (it?.tool_type == 7 || it?.tool_type == 1 || it?.tool_type == 2) {
                                "${it?.title}"
                            } else {
                                "${it?.tool_name}"
                            },
                            color = Colors.blue2,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                    if (listState.size > 1 && index < listState.lastIndex) {
                        Spacer(
                            modifier = Modifier
                                .padding(horizontal = 26.dp)
                                .height(15.dp)
                                .width(0.8.dp)
                                .background(Colors.bgGray)
                        )
                    }
                }
            }
        }
    }
}
//endregion
