/*
 * Runs the ad close countdown by building a flow from CloseTimeCountdownFlow and collecting each
 * value into closeTimeText. When the flow ends, the final label is set and onFinished is called.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEmpty

class SetAdCloseTimeCoroutine(
    private val totalSeconds: Int,
    private val viewModel: TMMainViewModel,
    private val onFinished: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // flowOn moves only the upstream countdown to Dispatchers.Default, while onEmpty,
        // onCompletion and collection run in the caller's context. onCompletion also fires on
        // cancellation, so onFinished still runs if the scope is cancelled.
        flow(CloseTimeCountdownFlow(totalSeconds))
            .flowOn(Dispatchers.Default)
            .onEmpty(CloseTimeCompletionHandler())
            .onCompletion(CloseTimeErrorHandler(viewModel, onFinished))
            .collect(CloseTimeValueCollector(viewModel))
    }
}
