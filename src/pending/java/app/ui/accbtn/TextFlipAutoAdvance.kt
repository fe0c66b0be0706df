package app.ui.accbtn

import androidx.compose.runtime.MutableState

import app.resources.PageCarousel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * After 3 seconds, moves to the next page (if there are any) and toggles [autoFlipped].
 */
internal suspend fun CoroutineScope.textFlipAutoAdvance(
    pager: PageCarousel,
    autoFlipped: MutableState<Boolean>,
) {
    delay(3000L)
    if (pager.pageCount > 0) {
        // Wraps to the first page after the last, e.g. page 2 of 3 goes to 0.
        val next = (pager.currentPage + 1) % pager.pageCount
        pager.animateScrollToPage(next)
    }
    // Toggles even when there are no pages, so observers still see a change.
    autoFlipped.value = !autoFlipped.value
}
