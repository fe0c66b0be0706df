/*
 * Renders the launch screen: a first-run dialog, then a branded backdrop with one of two splash ad
 * presentations, and finally a move to the "main" route. launchPage chooses what to show from
 * showGMAd or from the view model's splashViewType flow. It also asks the view model once for an
 * opening ad, passing one callback that switches the view to GMAd and one that leaves for the main
 * screen. GmSplashView hosts an empty FrameLayout that it hands to the view model after a short
 * delay. goToMain is the shared exit: it marks the app as entered and replaces the launch route
 * with main on the back stack.
 */
package com.dd.jiasuqi.gameboost.ui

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
import androidx.compose.runtime.MutableState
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
import com.dd.jiasuqi.gameboost.MainActivity
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.localNavController
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.user.UserInfo
import com.dd.jiasuqi.gameboost.util.acClick
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.viewmodel.SplashViewData
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import com.google.accompanist.insets.statusBarsPadding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Global flag read by the GMAd branch. The 150 dp bottom strip with the ad text image is drawn
 * only while this is false, so at start the strip is hidden.
 */
val showLoadingText: MutableState<Boolean> = mutableStateOf(true)

@Composable
fun launchPage() {
    val coroutineScope = rememberCoroutineScope()
    // Read once per composition. When showGMAd is true, the GMAd presentation is used directly and
    // the view model's flow is never collected in that pass.
    var isShowAd = showGMAd.value
    val infiniteTransition = rememberInfiniteTransition()
    val angle
            by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 360f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1200, easing = LinearEasing),
                    RepeatMode.Restart
                )
            )
    // On first open only the launch dialog is shown. No ad is requested and no navigation happens
    // from here until it is agreed to.
    if (showLaunchDialog.value) {
        launchDialog(showLaunchDialog)
    } else {
        val navController = localNavController.current
        val model: TMMainViewModel = viewModel()
        val data = if (isShowAd) {
            SplashViewData.GMAd
        } else {
            // Default is used until the flow emits, so the screen first shows only the backdrop
            // images.
            model.splashViewType.collectAsState(initial = SplashViewData.Default).value
        }
        // Keyed on Unit, so the opening-ad request is made once when this branch enters
        // composition, not on every recomposition. The first callback sets splashViewType to GMAd,
        // which recomposes into the GMAd branch. The second navigates to main inside
        // withContext(Dispatchers.Main), because NavController navigation has to run on the main
        // thread.
        LaunchedEffect(Unit) {
            model.getOpenAd(
                {
                    model.splashViewType.value = SplashViewData.GMAd
                }, {
                    coroutineScope.launch {
                        withContext(Dispatchers.Main) {
                            goToMain(navController)
                        }
                    }
                }
            )
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 0.dp, vertical = 0.dp), contentAlignment = Alignment.TopCenter
        ) {
            // These three images form the fixed backdrop. Later children of the Box draw on top of
            // them, so each ad branch below covers them.
            AsyncImage(
                model = R.mipmap.ic_launch_bg,
                contentDescription = "",
                filterQuality = FilterQuality.None,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize()
            )
            AsyncImage(
                model = R.mipmap.ic_tmlaunch_logo_top, contentDescription = "",
                filterQuality = FilterQuality.None,
                modifier = Modifier
                    .padding(top = 180.dp)
                    .size(306.dp, 203.dp)
            )
            AsyncImage(
                model = R.mipmap.ic_launch_bottom_text, contentDescription = "",
                filterQuality = FilterQuality.None,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 74.dp)
                    .size(137.dp, 24.dp)
            )
            // Default, and any variant that falls to else, adds nothing over the backdrop.
            when (data) {
                is SplashViewData.Default -> {

                }

                is SplashViewData.SelfAd -> {
                    " is SplashViewData.SelfAd".logD()
                    " adData ${model.adData} ".logD()

                    // If adData is null, SelfAd shows only the backdrop. A tap on the image
                    // navigates to main first and only then passes the ad to acClick. Unlike
                    // goToMain, this path does not set MainActivity.hasIntoApp.
                    model.adData?.let { geAd ->
                        AsyncImage(
                            model = geAd.img,
                            contentScale = ContentScale.Crop,
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxSize()
                                .clickable(remember { MutableInteractionSource() },
                                    null,
                                    onClick = {
                                        navController.navigate("main") {
                                            launchSingleTop = true
                                            popUpTo("launch") { inclusive = true }
                                        }
                                        acClick(geAd, navController = navController)
                                    }
                                )
                        )

                        // The close button exists only while closeBtnText is non-empty, and a tap
                        // acts only when the text is exactly "X". With any other text, say "3",
                        // the tap falls through the when and nothing happens.
                        if (model.closeBtnText.value.isNotEmpty()) {
                            Box(
                                Modifier
                                    .statusBarsPadding()
                                    .padding(top = 12.dp, end = 10.dp)
                                    .size(35.dp)
                                    .align(Alignment.TopEnd)
                                    .clickable(remember {
                                        MutableInteractionSource()
                                    }, indication = null,
                                        onClick = {
                                            when (model.closeBtnText.value) {
                                                "X" -> {
                                                    coroutineScope.launch {
                                                        withContext(Dispatchers.Main) {
                                                            goToMain(navController)
                                                        }
                                                    }
                                                }

                                            }
                                        })
                                    .background(
                                        Colors.gray80F1F3FF,
                                        shape = RoundedCornerShape(25.dp)
                                    ), contentAlignment = Alignment.Center
                            ) {
                                Text(text = model.closeBtnText.value, color = Colors.white)
                            }

                        }
                    }


                }

                is SplashViewData.GMAd -> {
                    // The same 150 value sets both the padding below the ad view and the strip's
                    // height. The strip therefore fills exactly the space the ad view leaves free
                    // at the bottom.
                    val bottomHeight = 150
                    GmSplashView(Modifier.padding(bottom = bottomHeight.dp).fillMaxSize())
                    if (!showLoadingText.value) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(bottomHeight.dp)
                                .background(Color(0xFF22283F))
                                .align(Alignment.BottomCenter),
                            contentAlignment = Alignment.Center
                        ) {
                            Image(
                                painter = painterResource(id = R.mipmap.ic_launch_bottom_ad_text),
                                contentDescription = "",
                                contentScale = ContentScale.FillHeight,
                                modifier = Modifier
                                    .height(33.dp)
                            )
                        }

                    }
                }

                else -> {

                }
            }

        }
    }

}


@Composable
fun GmSplashView(modifier: Modifier = Modifier.fillMaxSize()) {
    val model: TMMainViewModel = viewModel()
    val naviController = localNavController.current
    val coroutineScope = rememberCoroutineScope()
    // The factory builds an empty, full-size FrameLayout that update later passes to
    // showGmAdSplash as its container.
    AndroidView(
        factory = { context ->
            FrameLayout(context).apply {
                // 设置FrameLayout的LayoutParams为MATCH_PARENT，使其充满父容器
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        },
        update = { containerView ->
            "update ;}".logD()
            coroutineScope.launch {
                // Each run of update launches its own delayed call. Because the scope comes from
                // rememberCoroutineScope, a pending call is cancelled if this view leaves
                // composition before the 1500 ms wait ends.
                delay(1500)
                model.showGmAdSplash(containerView) {
                    goToMain(naviController)
                }
            }
        },
        modifier = modifier
    )
}


/**
 * Sets hasIntoApp before navigating, so the flag is already true when main is reached.
 * launchSingleTop stops a second main entry from being pushed when main is already on top.
 * popUpTo("launch") with inclusive removes the launch screen, so Back from main does not return to
 * it.
 */
fun goToMain(naviController: NavController) {
    MainActivity.hasIntoApp.value = true
    naviController.navigate("main") {
        launchSingleTop = true
        popUpTo("launch") { inclusive = true }
    }
}

/**
 * Global switch read when launchPage composes its ad branch. While it is false, the view model's
 * splashViewType decides the content.
 */
val showGMAd: MutableState<Boolean> = mutableStateOf(false)
