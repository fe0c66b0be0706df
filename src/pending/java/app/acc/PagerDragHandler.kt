/*
 * Watches pointer events in the initial pass and flips a Boolean state when a press and release
 * leave the pager on the same page. The press records the current page in the shared
 * GameStateFlag, and the release compares against it after settling the pager.
 */
package app.acc

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed

import app.resources.PagerController

import app.util.logDebug

class PagerDragHandler(
    private val flag: GameStateFlag,
    private val pager: PagerController,
    private val state: MutableState<Boolean>
) {
    suspend operator fun AwaitPointerEventScope.invoke() {
        while (true) {
            val dragEvent = awaitPointerEvent(PointerEventPass.Initial)
            val change = dragEvent.changes.firstOrNull()
            logDebug(" dragEvent.position  ${change?.position}")
            // The loop ends once the first change has already been consumed.
            if (change!!.isConsumed) break
            if (!change.previousPressed && change.pressed) {
                flag.pressedPage = pager.currentPage()
            } else if (change.changedToUpIgnoreConsumed()) {
                pager.settle()
                // Pressed on page 2 and released on page 2 of 3 flips the state; a swipe to page
                // 3, or a single-page pager, leaves it unchanged.
                if (flag.pressedPage == pager.currentPage() && pager.pageCount() > 1) {
                    state.setStateFlag(!state.isStateFlagSet())
                }
            }
        }
    }
}
