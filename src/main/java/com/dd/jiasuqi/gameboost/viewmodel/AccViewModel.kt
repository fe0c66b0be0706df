package com.dd.jiasuqi.gameboost.viewmodel

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope

/**
 * Action to run after name authentication. It defaults to doing nothing.
 */
var nameAuthLaterAction : suspend CoroutineScope.()->Unit = {}

val showDrawOverPermissionDialog = mutableStateOf(false)
