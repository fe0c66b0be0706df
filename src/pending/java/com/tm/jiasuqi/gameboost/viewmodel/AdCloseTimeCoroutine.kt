/*
 * Counts down once per second, writing each remaining value with an "s" suffix into
 * model.searchText, then sets it to "X" and calls onFinished.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class AdCloseTimeCoroutine(
    private val seconds: Int,
    private val model: TMMainViewModel,
    private val onFinished: () -> Unit
) {
    suspend operator fun invoke() {
        flow {
            (seconds downTo 0).forEach { v ->
                delay(1000)
                // With seconds = 3 this emits 3, 2, 1, 0 after a one-second delay each, so there
                // are four ticks and four seconds in all.
                emit(v.toString())
            }
        }.flowOn(Dispatchers.IO)
            .onStart { }
            .onCompletion {
                model.searchText.value = "X"
                onFinished()
            }
            .collect { model.searchText.value = it + "s" }
    }
}
