/*
 * Drives the launch screen. launchPage either shows the first-open content or a cropped background
 * whose overlay follows the splash state of TMMainViewModel. On entry it asks the view model to
 * load an ad, with one callback that switches the state to loading and another that goes to
 * "main". In the loading state, GmSplashView hosts a FrameLayout that receives a splash ad after
 * 1.5 s. In the ready state, the ad image is shown with a tappable ad and a skip label. Each exit
 * navigates to "main" with "launch" popped off the back stack.
 */
package com.tm.jiasuqi.gameboost.ui

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import coil.compose.AsyncImage

import com.google.accompanist.insets.statusBarsPadding
import com.tm.jiasuqi.gameboost.MainActivity
import com.tm.jiasuqi.gameboost.R
import com.tm.jiasuqi.gameboost.navHostControllerLocal
import com.tm.jiasuqi.gameboost.viewmodel.SplashViewData
import com.tm.jiasuqi.gameboost.viewmodel.TMMainViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import theme.AppColors
import app.user.AppSettings
import util.logDebug
import util.route

/**
 * Read by launchPage during composition. While it is true, the loading branch is forced no matter
 * what the view model's splash state is.
 */
val loadingState = mutableStateOf(false)//展示loading

/**
 * Starts true. While it stays true, the loading branch does not draw the 150 dp bottom bar.
 */
val splashVisibleState = mutableStateOf(true)
/**
 * Fills the area with a FrameLayout. Its update block waits 1500 ms, then either hands the frame
 * to showSplashAd, which navigates when the ad is finished, or navigates right away.
 */
@Composable
fun GmSplashView(modifier: Modifier = Modifier.fillMaxSize()) {
    val viewModel: TMMainViewModel = viewModel()
    val nav = navHostControllerLocal.current
    val scope = rememberCoroutineScope()


    // In both layout parameters, -1 means MATCH_PARENT.
    AndroidView(
        factory = { FrameLayout(it).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) } },
        modifier = modifier,
        update = { frame ->
            "update ;}".logDebug()
            scope.launch {
                delay(1500)
                // With an ad-free time of 0 or less, the ad is shown. Any positive value skips the
                // ad.
                if (AppSettings.adFreeTime2 <= 0L) {
                    viewModel.showSplashAd(frame) {
                        navigateToMain(nav)
                    }
                } else {
                    withContext(Dispatchers.Main) { navigateToMain(nav) }
                }
            }

        }
    )
}

/**
 * Sets MainActivity.launchingState first. The inclusive popUpTo("launch") removes the splash
 * route, so pressing back cannot return to it. launchSingleTop avoids stacking a second "main".
 */
private fun navigateToMain(controller: NavController) {
    val nav = controller
    MainActivity.launchingState.value = true
    nav.navigate("main") { launchSingleTop = true; popUpTo("launch") { inclusive = true } }
}

@Composable
fun launchPage() {
    val scope = rememberCoroutineScope()
    // The angle makes a full 0 to 360 turn every 1200 ms, at linear speed, restarting each time.
    val infiniteTransition = rememberInfiniteTransition()
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        )
    )

    // Reading the state here subscribes this composable, so changes to loadingState cause it to
    // recompose.
    val traced = loadingState.value

    // On first open, AccContent is shown instead of the splash, and no ad is requested.
    if (AppSettings.isFirstOpen2) {
        AccContent(accState)
    } else {
        val nav = navHostControllerLocal.current

        val viewModel: TMMainViewModel = viewModel()
        // collectAsState starts from SplashIdle until the flow emits a value.
        val state = if (traced) {SplashViewData.SplashLoading } else { viewModel.splashState.collectAsState(SplashViewData.SplashIdle).value }

        // Keyed on Unit, so the ad load runs once each time this enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadAdThen({ viewModel.splashState.value = SplashViewData.SplashLoading }, { scope.launch { withContext(Dispatchers.Main) { navigateToMain(nav) } } })
        }

        // The background and the bottom text are drawn first, so the state-dependent overlays
        // below stack on top of them.
        Box(modifier = Modifier.fillMaxSize().padding(), contentAlignment = Alignment.TopCenter) {
            AsyncImage(
                model = R.mipmap.ic_launch_bg, contentDescription = "", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop, filterQuality = FilterQuality.None
            )
            AsyncImage(
                model = R.mipmap.ic_ig_launch_text, contentDescription = "", modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 67.dp).size(width = 111.dp, height = 21.dp), filterQuality = FilterQuality.None
            )

            val s = state
            if (s is SplashViewData.SplashIdle) {
                // launch logo only
            } else if (s is SplashViewData.SplashReady) {
                " is SplashViewData.SelfAd".logDebug()
                val adData = viewModel.adData

                (" adData " + viewModel.adData + " ").logDebug()
                // If adData is null, the ready state shows only the background.
                adData?.let {
                    val msg = it.img
                    val clickSource = remember { MutableInteractionSource() }
                    AsyncImage(
                        model = msg, contentDescription = "",
                        modifier = Modifier.fillMaxSize().clickable(
                            interactionSource = clickSource, indication = null
                        ) {
                            // Tapping the ad first replaces the launch route with "main". route
                            // then handles the ad data with the same controller.
                            nav.navigate("main") { launchSingleTop = true; popUpTo("launch") { inclusive = true } }
                            route(it, navController = nav)
                        },
                        contentScale = ContentScale.Crop
                    )

                    // The skip box appears only when adText is non-empty.
                    if (viewModel.adText.value.length > 0) {
                        val closeSource = remember { MutableInteractionSource() }
                        Box(modifier = Modifier.statusBarsPadding().padding(top = 12.dp, end = 10.dp).size(35.dp).align(Alignment.TopEnd).clickable(
                            interactionSource = closeSource, indication = null
                        ) {
                            // skipping is only possible once the label reads "X"
                            if (viewModel.adText.value == "X") { scope.launch { withContext(Dispatchers.Main) { navigateToMain(nav) } } }
                        }.background(AppColors.skipButtonBackground, RoundedCornerShape(25.dp)),
                            contentAlignment = Alignment.Center) {
                            Text(text = viewModel.adText.value, color = AppColors.skipButtonText)
                        }
                    }

                }
            } else if (s is SplashViewData.SplashLoading) {

                // The 150 dp bottom padding leaves room for the bar drawn below. Without it, the
                // ad frame would cover the bar.
                GmSplashView(modifier = Modifier.padding(bottom = 150.dp).fillMaxSize())

                if (!splashVisibleState.value) {
                    // Its height matches the 150 dp padding given to GmSplashView, so the two fill
                    // the screen without overlapping.
                    Box(modifier = Modifier.fillMaxWidth().height(150.dp).background(Color(0xFF22283F)).align(Alignment.BottomCenter),
                        contentAlignment = Alignment.Center) {
                        Image(
                            painter = painterResource(id = R.mipmap.ic_launch_bottom_ad_text), contentDescription = "", modifier = Modifier.height(33.dp), contentScale = ContentScale.FillHeight
                        )
                    }
                }
            }
        }
    }
}
