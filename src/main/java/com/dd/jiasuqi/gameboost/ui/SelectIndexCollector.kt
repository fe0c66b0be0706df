/*
 * Advances the shared selectIndex each time the collected flow emits, ignoring the emitted value.
 */
package com.dd.jiasuqi.gameboost.ui

import kotlinx.coroutines.flow.FlowCollector

object SelectIndexCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Starting from 0 the order is 0, 1, 2, 5, 8, 7, 6, 3, then back to 0, so 4 is never
        // reached; 4 or any value outside this loop just increments.
        if (selectIndex.value == 3) {
            selectIndex.value = 0
        } else if (selectIndex.value == 2) {
            selectIndex.value = 5
        } else if (selectIndex.value == 5) {
            selectIndex.value = 8
        } else if (selectIndex.value == 8) {
            selectIndex.value = 7
        } else if (selectIndex.value == 7) {
            selectIndex.value = 6
        } else if (selectIndex.value == 6) {
            selectIndex.value = 3
        } else {
            selectIndex.value++
        }
    }
}
