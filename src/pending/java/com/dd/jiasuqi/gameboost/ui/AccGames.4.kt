package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dd.jiasuqi.gameboost.localNavController
import com.dd.jiasuqi.gameboost.R
import com.dd.jiasuqi.gameboost.mode.GetActivityData
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import coil.compose.AsyncImage
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun AccTopBanner(){
    val bannerData by TMMainViewModel.accListBannerList.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .height(126.dp)
            .clickable(
                interactionSource = remember {
                    // Indication is null, so a tap on the banner area shows no ripple.
                    MutableInteractionSource()
                },
                indication = null,
                onClick = {

                },
            ), contentAlignment = Alignment.TopStart , )
        {
        BannerPicView(bannerData)
    }
}

@Composable
fun BoxScope.BannerPicView(bannerData:List<GetActivityData.Data>) {
    val navController = localNavController.current
    var isVisible by remember { mutableStateOf(false) }

    // An empty list shows the default image and never builds the pager, so pageCount is at least 1
    // wherever it is used as a divisor below.
    if (bannerData.isNullOrEmpty()) {
        //默认图
        Image(
            painter = painterResource(R.mipmap.ic_banner_default),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(126.dp)
                .clip(shape = RoundedCornerShape(10.dp)),
            contentScale = ContentScale.Crop,
        )
    } else {
        val pageState = rememberPagerState(
            initialPage = 0,
        )
        var executeChangePage by remember { mutableStateOf(false) }
        var currentPageIndex = 0

        HorizontalPager(
            count = bannerData.size,
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(pageState.currentPage) {
                    // This block is keyed on the current page, so it restarts whenever the page
                    // changes.
                    awaitPointerEventScope {
                        while (true) {
                            // The Initial pass sees presses and releases before the child images
                            // handle them. The events are not consumed, so the image clicks still
                            // fire.
                            val event = awaitPointerEvent(PointerEventPass.Initial)
                            when (event.type) {
                                //按下时记录当前页,暂停翻页
                                PointerEventType.Press -> {
                                    currentPageIndex = pageState.currentPage
                                    executeChangePage = false
                                }
                                //抬起时若页码变化则允许翻页
                                PointerEventType.Release -> {
                                    executeChangePage = currentPageIndex != pageState.currentPage
                                }
                            }
                        }
                    }
                }
                .clickable(onClick = {})
                .drawWithContent {
                    // Content is drawn first, so the page dots are painted over the images.
                    drawContent()
                    //绘制多个小圆
                    drawBannerCircle(this, pageState.pageCount, pageState.currentPage)
                },

            state = pageState,
        ) { page ->
            AsyncImage(
                model = bannerData[page].img,
                placeholder = painterResource(R.mipmap.ic_banner_default),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(126.dp)
                    .clip(shape = RoundedCornerShape(10.dp))
                    .clickable(
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        indication = null,
                        onClick = { bannerItemClick(bannerData, page, navController) },
                    ),

                contentScale = ContentScale.Crop
            )

        }

        // The effect is keyed on isVisible, and the block flips isVisible once it finishes, so
        // each run restarts the effect and the banner keeps advancing every 3 seconds.
        LaunchedEffect(key1 = isVisible) {
            launch {
                delay(3000)
                // The page index wraps to the first page after the last one: with 4 pages, page 3
                // goes to (3 + 1) % 4 = 0.
                pageState.animateScrollToPage(
                    page = (pageState.currentPage + 1) % (pageState.pageCount),
                )
                //切换标志以重新启动轮播
                isVisible = !isVisible
            }
        }
    }
}
