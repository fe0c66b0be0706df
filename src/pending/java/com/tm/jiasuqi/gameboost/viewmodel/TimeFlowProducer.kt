/*
 * Builds a cold, endless flow that emits SpeedMonitor's current speed immediately and then every
 * five seconds.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

import monitor.SpeedMonitor

/**
 * 时间流，每5秒发出一次 SpeedMonitor 的当前值
 */
fun timeFlowProducer() = flow {
	while (true) {
		emit(SpeedMonitor.speedState().value)
		delay(5000)
	}
}
