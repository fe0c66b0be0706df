/*
 * Fetches tool data for one game through the view model's userRepository and writes the usable
 * entries into the Ref holder passed in by the caller. On success with a non-empty list, only the
 * entries whose own list is non-empty are kept. An error result or a null response leaves the
 * holder unchanged, and a thrown exception is logged and also leaves it unchanged.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import util.logMessage
import com.tm.jiasuqi.gameboost.base.TMResult
import com.tm.jiasuqi.gameboost.mode.ToolDataResultV2
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class GameDetailCoroutine(
    private val viewModel: TMMainViewModel,
    private val gameId: Int,
    private val detailHolder: Ref.ObjectRef<List<ToolDataResultV2>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.userRepository.getToolDataList(listOf(gameId))?.let {
                when (it) {
                    is TMResult.SuccessResult -> {
                        it.value?.let {
                            // A null or empty result leaves the holder at its prior value instead
                            // of replacing it with an empty list.
                            if (it.isNotEmpty()) {
                                // For example, three entries whose lists have sizes 2, 0 and 1
                                // leave two entries in the holder.
                                val detailList = it.filterNot {
                                    it.list.isEmpty()
                                }
                                detailHolder.element = detailList
                            }
                        }
                    }

                    is TMResult.ErrorResult -> {
                        it.exception.message
                    }
                }
            }
        } catch (e: Exception) {
            "err : ${e.message}".logMessage()
        }
    }
}
