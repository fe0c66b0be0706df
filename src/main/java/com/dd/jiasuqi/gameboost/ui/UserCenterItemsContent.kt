/*
 * Draws a list of user-center entries as one rounded dark card inside a lazy-list item. Each
 * UserCenterItemsData becomes a 54.dp row holding an icon, the item name, an optional red dot and
 * a right arrow. Tapping a row goes to ItemClickAction, which does the login check, event logging
 * and navigation. RedDotCanvas decides from the item's hasRed flag whether the dot is painted.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.mode.UserCenterItemsData
import com.dd.jiasuqi.gameboost.ui.theme.Colors

class UserCenterItemsContent(private val itemData: List<UserCenterItemsData>, private val navController: NavController) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(lazyItemScope: LazyItemScope) {
        // The background is only painted in the rounded shape and does not clip the rows. The
        // rows' 12.dp horizontal padding keeps their content away from the corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Colors.black2c3c44, RoundedCornerShape(16.dp))
        ) {
            Column {
                // Rows appear one per entry, in list order, and the card gets its height only from
                // them. Each whole row is a tap target with no ripple, because its indication is
                // null, and each row remembers its own interaction source.
                itemData.forEach { data ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(54.dp)
                            .padding(horizontal = 12.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = ItemClickAction(data, navController)
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The item's icon comes from its drawable resource id and is cropped to
                        // fill a 30.dp square.
                        Image(
                            painter = painterResource(id = data.icon),
                            contentDescription = "",
                            modifier = Modifier.size(30.dp),
                            contentScale = ContentScale.Crop,
                        )
                        // The name starts 12.dp after the icon, at 15.sp in the theme's gray text
                        // color.
                        Text(
                            text = data.name,
                            modifier = Modifier.padding(start = 12.dp),
                            fontSize = 15.sp,
                            style = TextStyle(color = Colors.text_gray),
                        )
                        // This 10.dp slot always takes its space, even when RedDotCanvas draws
                        // nothing, so names and arrows line up on every row.
                        Canvas(
                            modifier = Modifier
                                .padding(start = 6.dp)
                                .size(10.dp),
                            onDraw = RedDotCanvas(data),
                        )
                        // The weighted spacer takes up all the leftover width, which pushes the
                        // arrow to the row's right edge.
                        Spacer(modifier = Modifier.weight(1f))
                        Image(
                            painter = painterResource(id = R.mipmap.ic_arrow_right),
                            contentDescription = "",
                            modifier = Modifier.size(30.dp),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
        }
    }
}
