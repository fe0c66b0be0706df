/*
 * Serves as the onEmpty action for the countdown flow, and it emits nothing.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class CloseTimeCompletionHandler : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(emitter: FlowCollector<String>) {

    }
}
