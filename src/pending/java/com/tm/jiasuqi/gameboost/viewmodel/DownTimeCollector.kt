/*
 * Copies every emitted countdown value straight into the model's pageSize state.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class DownTimeCollector(val model: AccViewModel) : FlowCollector<Int> {
	override suspend fun emit(value: Int) {
		model.pageSize.value = value
	}
}
