/*
 * Watches pointer events in the Initial pass to spot taps that leave the pager on the page it
 * showed when pressed. On press, it saves the current page in currentPageIndex. On release, if the
 * page is unchanged and there is more than one page, it toggles executeChangePage. The loop ends
 * when a change arrives already consumed.
 */
package com.dd.jiasuqi.gameboost.ui.views

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import com.google.accompanist.pager.PagerState
import kotlin.jvm.internal.Ref

internal suspend fun AwaitPointerEventScope.awaitTextFlipPointer(
    currentPageIndex: Ref.IntRef,
    pagerState: PagerState,
    executeChangePage: MutableState<Boolean>
) {
    var sign = PointerEventPass.Initial
    var event = awaitPointerEvent(sign)
    while (true) {
        // The !! throws if an event carries no changes.
        val first = event.changes.firstOrNull()!!
        if (first.isConsumed) {
            return
        }
        if (!first.previousPressed && first.pressed) {
            //按下
            //记录当前页
            currentPageIndex.element = pagerState.currentPage
        } else if (first.changedToUpIgnoreConsumed()) {
            //抬起
            pagerState.targetPage
            //仍停留在同一页时切换执行标记
            if (currentPageIndex.element == pagerState.currentPage  && pagerState.pageCount > 1)
            executeChangePage.value = !executeChangePage.value
        }
        sign = PointerEventPass.Initial
        event = awaitPointerEvent(sign)
    }
}
