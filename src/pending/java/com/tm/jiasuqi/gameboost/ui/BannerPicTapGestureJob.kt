/*
 * Reads raw pointer events in the Initial pass and uses the last change of each one. On press-down
 * it records the current page. On release it stops any scroll, then calls writePressedFlag with
 * the negated readPressedFlag, but only if the page is unchanged and there is more than one page.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import kotlin.jvm.internal.Ref
import pager.PagerState

class BannerPicTapGestureJob(

    private val pressedPage: Ref.IntRef,

    private val pagerState: PagerState,

    private val pressedState: MutableState<Boolean>

) {

    suspend operator fun invoke(scope: AwaitPointerEventScope) {

        while (true) {

            val event = scope.awaitPointerEvent(PointerEventPass.Initial)

            val eventChange = event.changes.lastOrNull()!!

            // A consumed change ends the loop, so this handler returns.
            if (eventChange.isConsumed) break

            if (!eventChange.previousPressed && eventChange.pressed) {

                pressedPage.element = pagerState.currentPage

            } else if (eventChange.changedToUpIgnoreConsumed()) {

                pagerState.stopScroll()

                if (pressedPage.element == pagerState.currentPage && pagerState.pageCount > 1) {

                    writePressedFlag(pressedState, !readPressedFlag(pressedState))

                }

            }

        }

    }

}
