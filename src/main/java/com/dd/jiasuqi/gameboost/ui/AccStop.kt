/*
 * Builds the screen shown when acceleration has stopped: a tappable banner, a customer-service
 * button and a restart button, stacked in one column. The page watches the shared accState flow
 * and pops itself off the navigation stack once that state turns Success while it is still the top
 * route. The restart button runs startAccAndShowDialog with the current accGameId in a coroutine
 * tied to this composition. If that run moves accState to Success, the effect at the top closes
 * the page.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.acc.AccState
import com.dd.jiasuqi.gameboost.acc.accGameId
import com.dd.jiasuqi.gameboost.acc.accState
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.ui.views.AppBar
import com.dd.jiasuqi.gameboost.ui.views.startAccAndShowDialog
import com.dd.jiasuqi.gameboost.util.goOutWebView
import kotlinx.coroutines.launch

@Composable
fun accStopPage() {
    // 如果加速成功则自动回到前面
    val currentAccState by accState.collectAsState()

    // Keying the effect on the collected state restarts it on every state change, so the Success
    // check runs again each time accState emits.
    LaunchedEffect(currentAccState) {
        if (accState.value == AccState.Success) {
            val curPageRoute =
                MainActivity.appNavController?.currentBackStackEntry?.destination?.route
            // Pop only when this page is on top, so a later Success does not pop some other screen
            // the user has opened. With a null controller, the safe calls leave the route null and
            // nothing happens.
            if (curPageRoute == "accStop") {
                MainActivity.appNavController?.popBackStack()
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Colors.accMainBgColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppBar("")

        // Banner image; the click uses a fresh interaction source with null indication, so tapping
        // shows no ripple, the same as both buttons below.
        Image(painter = painterResource(R.mipmap.ic_accstop_top),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 180.dp)
                .width(269.dp)
                .height(126.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // The fangdiaoxianH5 value is handed to goOutWebView as is.
                    goOutWebView(fangdiaoxianH5)
                })

        // The weighted spacer takes all height left over, pushing both buttons toward the bottom
        // whatever the screen size.
        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier
                .width(239.dp)
                .height(40.dp)
                .background(
                    color = Colors.textColorBlue,
                    shape = CircleShape
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Opens the help page through CustomerServiceHelper; this page stays in the
                    // back stack underneath.
                    CustomerServiceHelper.startHelperPage()
                },
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_acc_feedback_kefu),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp)
                )
                Text(text = " 联系在线客服", color = Color.White, fontWeight = FontWeight.Bold)
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // This scope is cancelled when the page leaves composition, so a restart still running is
        // cancelled if the page is popped.
        val scope = rememberCoroutineScope()

        Box(
            modifier = Modifier
                .width(239.dp)
                .height(40.dp)
                .background(
                    color = Colors.textColorBlue,
                    shape = CircleShape
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    scope.launch {
                        // Reads accGameId at click time, so the restart uses whatever game id is
                        // current then, converted with toInt.
                        startAccAndShowDialog(accGameId.value.toInt());
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_accstop_rocket),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp)
                )
                Text(
                    text = " 重新加速",
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // Fixed gap that keeps the restart button 82dp above the bottom edge.
        Spacer(modifier = Modifier.height(82.dp))

    }
}
