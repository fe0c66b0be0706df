/*
 * Draws one cell of the gift grid as a fixed 92×114 dp card. A name containing "抽奖" turns the cell
 * into the draw button with the remaining draw count. Any other cell shows its gift icon and name
 * on a background that marks the selected index. A non-empty extString adds a small tag over the
 * card's top edge. The list, count, view model and scope are fixed at construction, so new data
 * needs a new instance.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.mode.LotteryTimesData
import com.dd.jiasuqi.gameboost.viewmodel.UserCenterViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * One cell of the draw grid on pubgPage (the my-gifts row is PubgGiftItem). One instance serves the
 * whole grid and is invoked once per cell with that cell's index.
 */
class PubgGiftGridItem(
    private val items: List<PubgGift>,
    private val lotteryCount: LotteryTimesData?,
    private val viewModel: UserCenterViewModel,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope, index: Int ) {
        val item = items[index]
        // The outer box has no size of its own, so it takes the card's size, and the tag, drawn
        // after the card, sits on top of it.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier = Modifier
                    .height(114.dp)
                    .width(92.dp),
                contentAlignment = Alignment.TopStart,

                ) {
                // The draw cell is picked by name alone, so an item whose name contains "抽奖" never
                // shows a gift icon or the selected background.
                if (item.name.contains("抽奖")) {
                    // Clicks on the draw image go to a PubgDrawClickHandler built from this item's
                    // view model and scope; the gift cells get no click handler here.
                    Image(
                        painter = painterResource(id = R.mipmap.ic_pubg_choujiang),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center)
                            .clickable(onClick = PubgDrawClickHandler(viewModel, scope)),
                        contentScale = ContentScale.FillBounds
                    )
                    // A missing count reads as 0, so a null lotteryCount gives "抽奖次数:0"; the
                    // offset puts the text 14 dp below the card's centre.
                    Text(
                        text = "抽奖次数:${lotteryCount?.lottery_cnt ?: 0}",
                        color = Color(0xFF695325),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .align(Alignment.Center)
                            .offset(0.dp, 14.dp),
                    )
                } else {
                    // Only the cell whose index equals selectIndex.value gets the highlighted
                    // background: with selectIndex 3, cell 3 is lit and the rest are plain.
                    Image(
                        painter = painterResource(id = if (index == selectIndex.value) R.mipmap.ic_gift_bg_select else R.mipmap.ic_gift_bg),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        contentScale = ContentScale.FillBounds
                    )
                    // Icon size depends on the kind of gift
                    val imgWidth = when {
                        // The first matching test wins, so a name with both "时长" and "套装" is sized
                        // as 时长, 51×30 dp.
                        item.name.contains("时长") -> {
                            51
                        }

                        item.name.contains("套装") -> {
                            42
                        }

                        else -> {
                            75
                        }
                    }
                    // Height uses the same tests in the same order as width, so the two blocks
                    // must stay in step: "套装" gives 42 wide by 80 high, and anything else gives 75
                    // by 51.
                    val imgHeight = when {
                        item.name.contains("时长") -> {
                            30
                        }

                        item.name.contains("套装") -> {
                            80
                        }

                        else -> {
                            51
                        }
                    }
                    // The icon is lifted 10 dp above centre to leave room for the name at the
                    // bottom of the card.
                    Image(
                        painter = painterResource(id = item.icon),
                        contentDescription = "",
                        modifier = Modifier
                            .height(imgHeight.dp)
                            .width(imgWidth.dp)
                            .align(Alignment.Center).offset(0.dp, (-10).dp),
                    )
                    Text(
                        text = item.name,
                        color = Color(0xFFFBDA86),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .padding(bottom = 12.dp)
                            .align(Alignment.BottomCenter),
                    )
                }
            }
            // An empty extString draws no tag.
            if (item.extString.isNotEmpty()) {
                // Aligned to the top centre, shifted 32 dp right and padded 4 dp down, the tag
                // sits near the card's top-right corner.
                Box(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .align(Alignment.TopCenter)
                        .offset(32.dp, 0.dp),
                    contentAlignment = Alignment.Center,

                    ) {
                    Image(
                        painter = painterResource(id = R.mipmap.ic_pubg_times_tag),
                        contentDescription = "",
                        modifier = Modifier
                            .height(16.dp)
                            .width(35.dp)
                    )
                    // The box's Center alignment places the text over the middle of the 35×16 dp
                    // tag image.
                    Text(
                        text = item.extString,
                        color = Color(0xFFFBDA86),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}
