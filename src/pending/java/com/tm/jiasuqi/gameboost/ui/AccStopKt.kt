/*
 * Shows the page for a stopped acceleration session, with a help image, an online support button
 * and a restart button. The connection state from stateFlow is collected and used as an effect
 * key. When that state becomes Running while this page is still on top, the page pops itself. The
 * help image navigates in single-top mode. The restart button starts a coroutine in a scope tied
 * to this composition, passing the current boostDuration to startBoost.
 */
package com.tm.jiasuqi.gameboost.ui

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
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import accbtn.arrowBackTopBar
import accbtn.startBoost
import theme.AppColors
import app.acc.ConnectState
import acc.boostDuration
import acc.stateFlow
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.navHostControllerLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun accStopPage() {
    // Every new emission recomposes the page and changes the effect key below, so the check reruns
    // on each state change.
    val connectState by stateFlow.collectAsState()

    // 状态变为 Running 时，若当前仍在本页则退出本页
    LaunchedEffect(connectState) {
        // This reads the flow's value at the moment the effect runs, not the captured delegate.
        if (stateFlow.value == ConnectState.Running) {
            // A null navController or a null back stack entry yields a null route, so nothing is
            // popped.
            val currentRoute = MainActivity.navController
                ?.currentBackStackEntry?.destination?.route
            // Popping only when the top route is accStop stops the effect from removing another
            // page the user has already moved to.
            if (currentRoute == "accStop") {
                MainActivity.navController?.popBackStack()
            }
        }
    }
    // Help navigation uses the controller from the composition local, while the effect above goes
    // through MainActivity's static controller.
    val navController = navHostControllerLocal.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        arrowBackTopBar("")
        // The image is tappable with indication set to null, so it shows no ripple. A tap opens
        // the help center.
        Image(
            painter = painterResource(R.mipmap.ic_accstop_top),
            contentDescription = "",
            modifier = Modifier
                .padding(top = 180.dp)
                .width(269.dp)
                .height(126.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    navigateToHelpCenter(navController)
                },
        )
        // The weighted spacer takes all the remaining height, which pushes both buttons toward the
        // bottom, 82 dp above the edge.
        Spacer(modifier = Modifier.weight(1f))

        // The pill-shaped button has no click ripple and opens the support chat.
        Box(
            modifier = Modifier
                .width(239.dp)
                .height(40.dp)
                .background(AppColors.buttonBackground(), CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    startOnlineService()
                },
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(R.mipmap.ic_acc_feedback_kefu),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp)
                )
                Text(
                    text = " 联系在线客服",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))
        // Coroutines launched from this scope are cancelled when the page leaves composition.
        val scope = rememberCoroutineScope()
        // The restart button hands the composition scope to restartBoost instead of launching work
        // directly.
        Box(
            modifier = Modifier
                .width(239.dp)
                .height(40.dp)
                .background(AppColors.buttonBackground(), CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    restartBoost(scope)
                },
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                Image(
                    painter = painterResource(R.mipmap.ic_accstop_rocket),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp)
                )
                Text(
                    text = " 重新加速",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        Spacer(modifier = Modifier.height(82.dp))
    }
}

fun navigateToHelpCenter(navController: NavHostController) {
    // With launchSingleTop, repeated taps reuse a helpCenter entry already on top instead of
    // stacking copies.
    navController.navigate("helpCenter") {
        singleTopOptions()
    }
}

/**
 * This extension only sets launchSingleTop and leaves all other navigation options at their
 * defaults.
 */
fun NavOptionsBuilder.singleTopOptions() {
    launchSingleTop = true
}

fun startOnlineService() {
    SupportChatLauncher.openSupportChat()
}

/**
 * boostDuration is read when the coroutine starts, not when the page is composed. The value is
 * converted with toInt. The call runs in the caller's scope, so it is cancelled if that scope ends
 * first.
 */
fun restartBoost(scope: CoroutineScope) {
    scope.launch {
        startBoost(boostDuration.value.toInt())
    }
}
