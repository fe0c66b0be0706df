/*
 * Shows each countdown value in closeTimeText with an "s" suffix, so 5 becomes "5s".
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class CloseTimeValueCollector(private val viewModel: TMMainViewModel) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.closeTimeText.value = "${value}s"
    }
}
