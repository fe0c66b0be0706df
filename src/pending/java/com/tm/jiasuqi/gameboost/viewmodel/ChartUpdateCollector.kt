/*
 * Feeds each emitted pair into a 30-slot rolling window on AccViewModel by dropping the oldest
 * slot, then publishes the unclamped pair to chartValue and progress.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * 图表数据收集器：每收到一个值，两组图表数据左移一格并在末尾追加新值（上限300），
 * 同时更新 chartValue 和 progress
 */
class ChartUpdateCollector(val model: AccViewModel) : FlowCollector<Pair<Int, Int>> {
	var count = 0
	override suspend fun emit(value: Pair<Int, Int>) {
		++count
		for (i in 0 until 30) {
			//每一次刷新向前位移一格
			if (i <= 28) {
				model.slotStates[i] = model.slotStates[i + 1]
				model.slotFlags[i] = model.slotFlags[i + 1]
			} else {
				// Values are clamped to 300 before they are stored. For example, the pair (450,
				// 120) puts 120 in slotStates and 300 in slotFlags.
				model.slotStates[i] = if (value.second > 300) 300 else value.second
				model.slotFlags[i] = if (value.first > 300) 300 else value.first
			}
		}
		model.refreshInterval = if (model.refreshInterval > 300) 600 else 300
		model.refreshInterval = 300
		model.chartValue.value = value.first
		model.progress.value = value.second
	}
}
