package app.ui.accbtn

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed

import app.resources.PageCarousel

import kotlin.jvm.internal.Ref

/**
 * Collects non-consumed pointer events from [AwaitPointerEventScope], tracks which page
 * the pointer was pressed on, and toggles [flipped] when the user lifts their finger
 * on the same page that was pressed.
 */
internal suspend fun AwaitPointerEventScope.textFlipTapHandler(
    pressedPage: Ref.IntRef,
    pager: PageCarousel,
    flipped: MutableState<Boolean>,
) {
    // Loops until a consumed change is seen, so a child that consumes the gesture ends tap
    // tracking for this gesture.
    while (true) {
        // The Initial pass sees events before children, so the press page is recorded even if a
        // child later consumes the up.
        val event = awaitPointerEvent(PointerEventPass.Initial)
        // Throws if an event carries no changes; only the first pointer is tracked.
        val change = event.changes.firstOrNull()!!
        if (change.isConsumed) break
        when {
            !change.previousPressed && change.pressed -> {
                pressedPage.element = pager.currentPage
            }
            // Counts the lift even if already consumed, so auto-advance pauses on every release.
            change.changedToUpIgnoreConsumed() -> {
                pager.pauseAutoAdvance()
                // A swipe that changed page, or a single page, does not flip.
                if (
                    pressedPage.element == pager.currentPage &&
                    pager.pageCount > 1
                ) {
                    flipped.value = !flipped.value
                }
            }
        }
    }
}
