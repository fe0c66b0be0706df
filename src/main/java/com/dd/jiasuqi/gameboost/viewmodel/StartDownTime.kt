/*
 * Runs a countdown as a flow and suspends until it ends. emitDownTime produces the values, the
 * button is disabled on start and re-enabled on completion, and DownTimeCollector stores each
 * value. flowOn(Dispatchers.Main) moves only the emission; onStart, onCompletion and collection
 * run in the caller's context.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal suspend fun AccViewModel.startDownTime(startTime: Int) {
    flow<Int> {
        emitDownTime(startTime)
    }
        .flowOn(Dispatchers.Main)
        .onStart { onDownTimeStart() }
        .onCompletion { onDownTimeCompletion() }
        .collect(DownTimeCollector(this))
}
