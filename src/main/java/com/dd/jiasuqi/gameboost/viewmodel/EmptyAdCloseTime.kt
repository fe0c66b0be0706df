/*
 * Returns at once without emitting any value.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String>.emptyAdCloseTime() {

}
