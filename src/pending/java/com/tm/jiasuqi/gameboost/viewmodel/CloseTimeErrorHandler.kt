/*
 * Runs as the onCompletion action whenever the countdown flow ends, whether normally, by failure
 * or by cancellation, then sets closeTimeText to "X" and calls onFinished.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class CloseTimeErrorHandler(
    private val viewModel: TMMainViewModel,
    private val onFinished: () -> Unit
) : suspend (FlowCollector<String>, Throwable?) -> Unit {
    override suspend fun invoke(emitter: FlowCollector<String>, cause: Throwable?) {
        viewModel.closeTimeText.value = "X"
        onFinished()
    }
}
