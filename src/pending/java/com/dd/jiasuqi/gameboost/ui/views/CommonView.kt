package com.dd.jiasuqi.gameboost.ui.views

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.dd.jiasuqi.gameboost.ad.AdShowManager
import com.dd.jiasuqi.gameboost.mode.ADIdsResp
import com.dd.jiasuqi.gameboost.ui.theme.Colors
import com.dd.jiasuqi.gameboost.util.logD

object CommonView {
    @Composable
    fun bannerAdView(
        modifier: Modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
        ad: ADIdsResp,
        size: Pair<Int, Int>? = null
    ) {
        // The factory runs once and only builds an empty container; update reruns on every
        // recomposition that changes its inputs, so showOrCacheAd may be called more than once for
        // the same FrameLayout.
        AndroidView(factory = { context ->
            FrameLayout(context).apply {
                // MATCH_PARENT makes the container take whatever bounds the modifier gives it, so
                // the default 200dp height (or a caller's modifier) decides the ad area.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }, modifier = modifier, update = {
            logD("load bannerAd")
            AdShowManager.showOrCacheAd(ad, it, size)
        })
    }

    /**
     * The default modifier reads height, so passing a custom modifier drops the height, top
     * padding and rounded background entirely.
     */
    @Composable
    inline fun ItemBox(height: Int, modifier: Modifier = Modifier
        .fillMaxWidth()
        .height(height.dp)
        .padding(top = 8.dp)
        .background(Colors.black2c3c44, RoundedCornerShape(16.dp)), content: @Composable BoxScope.() -> Unit) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }

    /**
     * 游戏列表项 - 加速按钮
     */
    @Composable
    inline fun GameListAccBtn() =
        Box(
            modifier = Modifier
                .height(28.dp)
                .width(60.dp)
                .background(Colors.accBtnBg, shape = RoundedCornerShape(50.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // Fixed 28x60dp button; larger font sizes or longer labels may clip.
            Text(text = "加速", fontSize = 14.sp, style = TextStyle(
                color = Colors.white,
                fontWeight = FontWeight.Bold
            ))
        }

}
