/*
 * Renders one activity card in a Compose lazy list from a shared list of activity data, opening
 * the entry on tap through a navigation controller. The caller passes the lazy item scope and an
 * index. The card stacks a cropped image at the bottom under a header row at the top. The header
 * holds the title, an optional remark and a status badge picked from the activity state.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.tm.jiasuqi.gameboost.mode.GetActivityData

import app.ui.theme.AppColors

import coil.compose.AsyncImage

/**
 * Every invocation reads from the same list and controller. So the index passed to invoke must be
 * within the list's bounds, or list[index] throws.
 */
class ActivityItemContent(
    private val list: List<GetActivityData.Data>,
    private val controller: NavHostController,
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val mapping =
            list[index]
        // fillParentMaxWidth is an extension on LazyItemScope, so it needs with(item). The card
        // matches the lazy list's width and has a fixed 233dp height.
        val modifier = with(item) {
            Modifier.height(233.dp).fillParentMaxWidth()
        }
        // The background is painted with its own rounded shape, and the clip applied after it
        // trims the children to 16dp corners. Without the clip, the bottom-aligned image would
        // show square corners.
        val boxModifier = modifier.background(
            color = Color(0xFF29373F),
            shape = RoundedCornerShape(
                16.dp
            )
        ).clip(RoundedCornerShape(16.dp))
        // remember keeps the same interaction source across recompositions. The clickable below
        // passes a null indication, so no ripple or press highlight is drawn.
        val boxContent = remember {
            MutableInteractionSource()
        }
        // ActivityItemClick receives the item, its index and the controller, and becomes the
        // card's click handler. A new instance is built on each recomposition.
        val boxModifier1 =
            boxModifier.clickable(boxContent, null, onClick = ActivityItemClick(mapping, index, controller))
        // The two children tile the card height. The image takes the bottom 150dp and the header
        // row the top 83dp, and 150 + 83 = 233, so they do not overlap.
        Box(
            modifier = boxModifier1,
            contentAlignment = Alignment.TopStart,
            content = {
                AsyncImage(
                    model = mapping.img,
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(150.dp),
                    contentScale = ContentScale.Crop,
                )
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(83.dp)
                        .align(Alignment.TopStart),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                    content = {
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .height(83.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.Start,
                            content = {
                                Text(
                                    text = mapping.title ?: "",
                                    style = TextStyle(
                                        color = AppColors.textColor(),
                                        fontSize = 16.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                                if (mapping.remark.isNullOrEmpty().not()) {
                                    // The spacer and the remark are added only for a non-empty
                                    // remark. With a null or empty remark, the title sits alone,
                                    // vertically centred in the 83dp column.
                                    Spacer(modifier = Modifier.height(5.dp))
                                    Text(
                                        text = mapping.remark ?: "",
                                        modifier = Modifier.alpha(0.7f),
                                        style = TextStyle(
                                            color = AppColors.textColor(),
                                            fontSize = 12.sp,
                                        )
                                    )
                                }
                            }
                        )

                        // Status badge label chosen from act_state
                        when (mapping.act_state) {
                            // States 1, 2 and 3 map to three fixed labels. Any other value gives
                            // an empty label, but the 72x30dp badge is still drawn.
                            1 -> "未开始"
                            2 -> "进行中"

                            3 -> "已结束"
                            else -> ""
                        }.let { act_state_str ->
                            Box(
                                modifier = Modifier
                                    .width(72.dp)
                                    .height(30.dp)
                                    .background(
                                        color = when (mapping.act_state) {
                                            // Only state 2 gets the distinct fill colour. States 1
                                            // and 3 and unknown values all share the grey fill.
                                            2 -> Color(0xFF25D686)
                                            else -> Color(0xFFA7A7A7)
                                        },
                                        shape = RoundedCornerShape(50.dp)
                                    ),
                                contentAlignment = Alignment.Center
                            ) {
                                // The label uses the theme text colour on both badge fills.
                                Text(
                                    text = act_state_str,
                                    style = TextStyle(
                                        color = AppColors.textColor(),
                                        fontSize = 14.sp,
                                    )
                                )
                            }
                        }
                    }
                )
            }
        )
    }
}
