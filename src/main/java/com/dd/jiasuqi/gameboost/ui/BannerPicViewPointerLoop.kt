/*
 * Watches banner touches to tell a tap from a swipe. On each press, the page shown is stored in
 * currentPageIndex. On release, if the pager still shows that page and has more than one page,
 * executeChangePage is toggled. The loop returns as soon as the first change of an event is
 * already consumed.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import com.google.accompanist.pager.PagerState
import kotlin.jvm.internal.Ref

suspend fun AwaitPointerEventScope.bannerPicViewPointerLoop(currentPageIndex: Ref.IntRef, pagerState: PagerState, executeChangePage: MutableState<Boolean>) {
    // The Initial pass sees each event before child handlers can consume it.
    var event = awaitPointerEvent(PointerEventPass.Initial)
    while (true) {
        // Throws if an event carries no changes.
        val change = event.changes.firstOrNull()!!
        if (change.isConsumed) {
            return
        }
        // On press, records the page shown at that moment.
        if (!change.previousPressed && change.pressed) {
            currentPageIndex.element = pagerState.currentPage
        } else if (change.changedToUpIgnoreConsumed()) {
            pagerState.targetPage
            if (currentPageIndex.element == pagerState.currentPage && pagerState.pageCount > 1) {
                executeChangePage.value = !executeChangePage.value
            }
        }
        event = awaitPointerEvent(PointerEventPass.Initial)
    }
}
