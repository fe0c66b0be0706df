/*
 * Holds a splash loading flag that starts true and flips to false once, two seconds after
 * construction. It runs in viewModelScope, so the timer is cancelled if the ViewModel is cleared.
 */
package com.tm.jiasuqi.gameboost.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplashViewModel : ViewModel() {

	private val loadingState = MutableStateFlow(true)
	val loading: StateFlow<Boolean> = loadingState.asStateFlow()

	init {
		viewModelScope.launch {
			delay(2000)
			loadingState.value = false
		}
	}
}
