/*
 * Writes each countdown value it receives into downTimeValue, where the UI reads it.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class DownTimeCollector(
    private val model: AccViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        model.downTimeValue.value = value
    }
}
