package com.tm.jiasuqi.gameboost.viewmodel

import db.k_2

import kotlinx.coroutines.flow.flowOn

import ya.k1_2

/**
 * 启动倒计时任务
 * 每个值写入 pageSize，流结束后将刷新状态置为 true
 */
suspend fun startDownTimeCoroutine(time: Int, model: AccViewModel) = k_2.J0(DownTimeFlowCollector(time))
	.flowOn(k1_2.e())
	.m1(DownTimeFinishedHandler(model))
	.e1 { model.isRefreshing.value = true }
	.collect(DownTimeCollector(model))
