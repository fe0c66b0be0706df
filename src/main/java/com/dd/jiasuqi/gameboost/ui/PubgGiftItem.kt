/*
 * Draws one row of a gift list. The class holds the whole list, and each invoke call draws the
 * gift at the given index. The row shows an icon chosen from keywords in the name, a title and
 * value line that depend on time_value, and the creation time. It ends with an action button whose
 * look and click behaviour depend on whether cdkey is non-empty. Copy and redeem clicks are handed
 * to CopyCdkeyAction and OpenRewardRedeemAction.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.mode.PubgMyGiftListData

class PubgGiftItem(
    private val items: List<PubgMyGiftListData.PubgGift>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be valid for items, or this lookup throws IndexOutOfBoundsException. The
        // row reads only this one element.
        val item = items[index]
        val modifier = Modifier.fillMaxWidth().height(105.dp)
            .background(Color(0xFF1D2930), shape = RoundedCornerShape(10.dp))
            .padding(horizontal = 16.dp)
        Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Pick the gift icon from keywords in the item name
            var resourceId = R.mipmap.ic_pubg_tm_logo
            val name = item.item_name
            // A name containing 加速时长 keeps the default logo even if it also holds another keyword.
            // Otherwise the first keyword that matches, in this order, picks the icon, and a name
            // with no keyword keeps the default.
            if (!name.contains("加速时长")) {
                if (name.contains("寿司丽人")) {
                    resourceId = R.mipmap.ic_pubg_shousi
                } else if (name.contains("正义")) {
                    resourceId = R.mipmap.ic_pubg_right_angle
                } else if (name.contains("野性")) {
                    resourceId = R.mipmap.ic_pubg_yexing
                }
            }
            Image(painterResource(resourceId), contentDescription = "", modifier = Modifier.height(70.dp), contentScale = ContentScale.FillWidth)
            Column(modifier = Modifier.padding(start = 14.dp).weight(1f), verticalArrangement = Arrangement.spacedBy(15.dp), horizontalAlignment = Alignment.Start) {
                // A time_value of zero shows the gift's own name and its cdkey. Any other value
                // shows a fixed title and the hours, so 5 becomes "5小时".
                Text(text = if (item.time_value == 0) name else "TM加速器加速时长", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Text(text = if (item.time_value == 0) item.cdkey else "${item.time_value}小时", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    Spacer(modifier = Modifier.width(7.dp))
                    // The copy link depends only on cdkey being non-empty, not on time_value, so a
                    // timed gift that has a key still gets it.
                    if (item.cdkey.isNotEmpty()) {
                        // Keyed on item, so the click action is rebuilt only when a different gift
                        // lands in this slot, not on every recomposition.
                        val copyClick = remember(item) { CopyCdkeyAction(item) }
                        Text(
                            text = "复制",
                            modifier = Modifier.clickable(onClick = copyClick),
                            color = Color(0xFF327CFF),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            textDecoration = TextDecoration.Underline
                        )
                    }
                }
                Text(text = item.create_time, color = Color(0xFF858C91), fontSize = 12.sp)
            }
            // This is the same non-empty cdkey test as the copy link. It picks either a clickable
            // redeem button or a grey label with no click handler.
            if (item.cdkey.isNotEmpty()) {
                // Padding comes before width and height, so the 19dp end gap sits outside the 76
                // by 29 button.
                Box(
                    modifier = Modifier.padding(end = 19.dp).width(76.dp).height(29.dp).clickable(onClick = OpenRewardRedeemAction)
                        .background(Brush.verticalGradient(listOf(Color(0xFFFFFFFF), Color(0xFFFFF2C0))), shape = RoundedCornerShape(4.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "立即兑换", color = Color(0xFF272D31), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
            } else {
                // Both gradient stops use one colour, which gives a flat fill.
                Box(
                    modifier = Modifier.padding(end = 19.dp).width(76.dp).height(29.dp)
                        .background(Brush.verticalGradient(listOf(Color(0xFF74797C), Color(0xFF74797C))), shape = RoundedCornerShape(4.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = "已到账", color = Color(0xFF272D31), fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
