/*
 * Draws a rounded card that lists each UserCenterItemsData in order as a 54dp tappable row,
 * showing its icon, its name, an optional red dot and a right arrow. A tap goes to onItemClick
 * with the NavController given at construction. If the user is not logged in and the item needs
 * login, it opens login. Otherwise it navigates to the item's route, or runs the item's
 * clickAction when the route is empty. renderItems is an extension on LazyItemScope, so it can
 * only be called from inside a lazy list item.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.app.ui.theme.ThemeColors
import app.user.AppSettings
import com.tm.jiasuqi.gameboost.app.util.login
import com.tm.jiasuqi.gameboost.app.util.trackEvent
import com.tm.jiasuqi.gameboost.mode.UserCenterItemsData

class UserCenterItemsContent(
    private val items: List<UserCenterItemsData>,
    private val controller: NavController
) {

    @Composable
    fun LazyItemScope.renderItems() {
        Box(
            modifier =
                Modifier.fillMaxWidth()
                    .wrapContentHeight()
                    .background(ThemeColors.cardBackground(), shape = RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The index is ignored. Each pass through the loop gets its own remembered
                // interaction source by call position, so every row keeps a separate source across
                // recompositions as long as the list keeps its order.
                items.forEachIndexed { _, item ->
                    val source = remember { MutableInteractionSource() }
                    Row(
                        modifier =
                            Modifier.fillMaxWidth()
                                .height(54.dp)
                                .padding(horizontal = 12.dp, vertical = 0.dp)
                                .clickable(interactionSource = source, indication = null) {
                                    onItemClick(item, controller)
                                },
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {

                        Image(
                            painter = painterResource(item.icon),
                            contentDescription = "",
                            modifier = Modifier.size(30.dp),
                            contentScale = ContentScale.Crop
                        )

                        Text(
                            text = item.name,
                            Modifier.padding(start = 12.dp),
                            fontSize = 15.sp,
                            style = TextStyle(color = ThemeColors.primaryText())
                        )

                        // This 10dp canvas takes space on every row, whether or not drawRedDot
                        // paints anything in it.
                        Canvas(modifier = Modifier.padding(start = 6.dp).size(10.dp)) {
                            drawRedDot(item, this)
                        }

                        // The weighted spacer takes all the leftover width, which pushes the arrow
                        // to the row's end whatever the name's length.
                        Spacer(modifier = Modifier.weight(1f))

                        Image(
                            painter = painterResource(R.mipmap.ic_arrow_right),
                            contentDescription = "",
                            modifier = Modifier.size(30.dp),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }
    }

    companion object {
        private fun onItemClick(item: UserCenterItemsData, navController: NavController) {
            // The login check runs first. A needLogin item tapped while AppSettings.isLogin2 is
            // false only opens login: it neither navigates nor runs clickAction.
            if (!AppSettings.isLogin2 && item.needLogin) {
                login(navController)
                return
            }

            // A non-empty route always wins over clickAction. The tracking event, with result "1",
            // is sent only on this navigation path.
            if (item.route.isNotEmpty()) {
                trackEvent("my_click_page", mapOf("pagename" to item.name, "result" to "1"))
                // launchSingleTop keeps repeated taps from stacking another copy of a destination
                // that is already on top of the back stack.
                navController.navigate(item.route) {
                    launchSingleTop = true
                }
            } else {
                item.clickAction()
            }
        }

        private fun drawRedDot(item: UserCenterItemsData, drawScope: DrawScope) {
            if (item.hasRed) {
                val color = Color(0xFFFF3333)
                drawScope.drawCircle(
                    color,
                    radius = with(drawScope) { 4.dp.toPx() },
                    center = Offset(x = drawScope.size.width / 2, y = 12f)
                )
            }
        }
    }
}
