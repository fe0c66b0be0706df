/*
 * Scrolls the text to its end over 5500 ms after a 1000 ms delay, holds for 2000 ms, jumps back to
 * 0 and flips shouldAnimate, so one call takes about 8.5 seconds.
 */
package com.dd.jiasuqi.gameboost.ui.views

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun runTextFlipScroll(
    scrollState: ScrollState,
    shouldAnimate: MutableState<Boolean>,
) {
    scrollState.animateScrollTo(
        scrollState.maxValue,
        tween(5500, 1000, CubicBezierEasing(0f, 0f, 0f, 0f))
    )
    delay(2000)
    scrollState.scrollTo(0)
    shouldAnimate.value = !shouldAnimate.value
}
