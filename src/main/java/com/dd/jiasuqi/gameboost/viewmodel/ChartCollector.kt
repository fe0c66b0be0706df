/*
 * Collects latency pairs into the view model's chart. Each emission shifts both 30-slot windows
 * left by one, writes the newest values, capped at 300, into slot 29, and updates the latest-value
 * states. The pair's second value goes to the after lists and its first value to the before lists.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ChartCollector(
    private val model: AccViewModel,
) : FlowCollector<Pair<Int, Int>> {
    private var index = 0

    override suspend fun emit(value: Pair<Int, Int>) {
        // index++ yields the old count, which turns negative only after more than Int.MAX_VALUE
        // emissions.
        if (index++ < 0) throw ArithmeticException("Index overflow has happened")
        val result = value
        // Both windows must hold at least 30 entries, or the indexing throws.
        for (i in 0 until 30) {
            if (i <= 28) {
                model.afterPing2[i] = model.afterPing2[i + 1]
                model.beforePing2[i] = model.beforePing2[i + 1]
            } else {
                // A reading of 450 is stored as 300.
                model.afterPing2[i] = if (result.second > 300) 300 else result.second
                model.beforePing2[i] = if (result.first > 300) 300 else result.first
            }
        }
        model.maxChartY = if (model.maxChartY > 300) 600 else 300
        // Every emission leaves maxChartY at 300, matching the caps above.
        model.maxChartY = 300
        // The latest-value states get the readings uncapped.
        model.beforePing.value = result.first
        model.afterPing.value = result.second
    }
}
