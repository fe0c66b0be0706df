/*
 * Renders one swipeable server row of a lazy list. The row's content is SwipeItemContent for
 * items[index], placed in a SwipeToDismiss that allows only right-to-left swipes, with
 * SwipeHiddenBackground as the revealed layer. offxValueState is handed to that background and
 * read back through readListViewFloat to judge swipe distance. A long enough swipe launches a
 * coroutine that flags the game as deleted in the game list DAO and reloads
 * TMMainViewModel.accGameStateList.
 */
package com.dd.jiasuqi.gameboost.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.blankj.utilcode.util.ScreenUtils
import com.dd.jiasuqi.gameboost.mode.ServerData
import com.dd.jiasuqi.gameboost.util.gameAccListDao
import com.dd.jiasuqi.gameboost.viewmodel.TMMainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class ItemsContent(
    private val items: List<ServerData>,
    private val coroutineScope: CoroutineScope,
    private val offxValueState: MutableState<Float>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val data = items[index]
        val dismissState = rememberDismissState(
            confirmStateChange = {
                if (it == DismissValue.DismissedToStart) {
                    // The offset must be further left than 65% of the screen width; on a
                    // 1080-pixel-wide screen, that means below -702.
                    if (readListViewFloat(offxValueState) < -ScreenUtils.getScreenWidth() * 0.65) {
                        coroutineScope.launch {
                            // Nothing changes when the DAO is null or no game matches game_id.
                            var gdata = gameAccListDao()?.getGameById(data.game_id)
                            if (gdata != null) {
                                gdata.isDelete = 1
                                gameAccListDao()?.update(gdata)
                                TMMainViewModel.accGameStateList = gameAccListDao()?.getAllFlow()
                            }
                        }
                    }
                }
                false
            }
        )
        SwipeToDismiss(
            state = dismissState,  //状态
            modifier = Modifier
                .fillMaxWidth(),
            directions = setOf(
                DismissDirection.EndToStart   ///从右向左滑
            ),
            dismissThresholds = DismissThreshold,   //滑动距离阈值
            background = { SwipeHiddenBackground(dismissState, offxValueState).run { invoke() } },
            // 允许侧滑的view
            dismissContent = { SwipeItemContent(data).run { invoke() } },
        )
    }
}
