/*
 * Provides shared Compose building blocks: a pill-shaped badge, a rounded card box, and a banner
 * ad slot that hosts a classic Android FrameLayout. BannerAd passes createBannerContainer to
 * AndroidView as its factory and loadBannerAd as its update step. The FrameLayout is therefore
 * built once and then handed, together with the ad data, to AdShowManager.showOrCacheAd.
 */
package app.ui.accbtn

import android.content.Context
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

import app.ad.AdShowManager
import app.ui.theme.AppColors
import app.util.logEvent

import com.tm.jiasuqi.gameboost.mode.ADIdsResp

object CommonView {
    
    /**
     * Creates a FrameLayout container for banner ads
     * @param context Context to create the view
     * @return FrameLayout container with match_parent size
     */
    fun createBannerContainer(context: Context): FrameLayout {
        return FrameLayout(context).apply {
            // MATCH_PARENT on both axes lets the container take whatever size the Compose modifier
            // gives the AndroidView, for example full width by 200dp with BannerAd's default
            // modifier.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }
    
    /**
     * Loads a banner ad into the specified container
     * @param ad The ad IDs response containing ad information
     * @param adSize The ad size pair
     * @param container FrameLayout to load the ad into
     */
    fun loadBannerAd(
        ad: ADIdsResp,
        adSize: Pair<Int, Int>?,
        container: FrameLayout
    ) {
        logEvent("load bannerAd")
        // A null adSize is passed on unchanged.
        AdShowManager.showOrCacheAd(ad, container, adSize)
    }

    /**
     * Boost Badge
     */
    @Composable
    fun BoostBadge() {
        // With a 28dp height, Compose clamps the 50dp corner radius to 14dp, which gives the badge
        // fully round ends.
        Box(
            modifier = Modifier
                .height(28.dp)
                .width(60.dp)
                .background(
                    color = AppColors.badgeBackground(),
                    shape = RoundedCornerShape(50.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "加速",
                fontSize = 14.sp,
                style = TextStyle(
                    color = AppColors.textColor(),
                    fontWeight = FontWeight.Bold
                )
            )
        }
    }

    /**
     * Content Box Card
     */
    @Composable
    fun ContentBox(
        height: Int,
        modifier: Modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
            .padding(top = 8.dp)
            .background(
                color = AppColors.cardBackground(),
                shape = RoundedCornerShape(16.dp)
            ),
        content: @androidx.compose.runtime.Composable BoxScope.() -> Unit
    ) {
        // The height parameter is read only by the default modifier, so a caller who passes its
        // own modifier loses that height. Padding comes after height, so height 120 gives a 120dp
        // box in which the coloured card is 112dp tall, below an 8dp transparent gap.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) { content() }
    }

    /**
     * Reusable Banner Ad Container
     */
    @Composable
    fun BannerAd(
        modifier: Modifier = Modifier
            .fillMaxWidth()
            .height(200.dp),
        ad: ADIdsResp,
        adSize: Pair<Int, Int>? = null
    ) {
        // The update block runs once after the factory and again on recompositions that bring a
        // changed ad or adSize. The same container can therefore reach loadBannerAd, and be
        // logged, more than once.
        AndroidView(
            factory = { context -> createBannerContainer(context) },
            modifier = modifier,
            update = { container -> loadBannerAd(ad, adSize, container) }
        )
    }
}
