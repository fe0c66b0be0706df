/*
 * Renders one lazy-list row as a swipe-to-dismiss entry for the server item at the given index.
 * Whether a swipe dismisses the row is decided by a SwipeDismissHandler, which is built from the
 * coroutine scope, the visibility state and that item.
 */
package com.tm.jiasuqi.gameboost.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DismissDirection
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.tm.jiasuqi.gameboost.mode.ServerData
import kotlinx.coroutines.CoroutineScope

class ItemsContent(

    private val list: List<ServerData>,

    private val coroutineScope: CoroutineScope,

    private val visibleState: MutableState<Boolean>

) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        // The index must be within list bounds, because list[index] throws otherwise.
        val item = list[index]

        val dismissState = rememberDismissState(confirmStateChange = SwipeDismissHandler(

            coroutineScope = coroutineScope,

            sheetVisible = visibleState,

            currentItem = item

        ))

        // Only an end-to-start swipe is enabled. SwipeHideContent is drawn behind the row, and
        // SwipeGameContent draws the item itself.
        SwipeToDismiss(

            state = dismissState,

            modifier = Modifier.fillMaxWidth(),

            directions = setOf(DismissDirection.EndToStart),

            dismissThresholds = SwipeThresholdFunction,

            background = {

                SwipeHideContent(

                    dismissState = dismissState,

                    sheetVisible = visibleState

                ).SwipeContent(scope = this)

            },

            dismissContent = {

                SwipeGameContent(item).SwipeContent(scope = this)

            }

        )

    }

}
