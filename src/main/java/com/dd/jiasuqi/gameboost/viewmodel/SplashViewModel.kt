package com.dd.jiasuqi.gameboost.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Holds a splash loading flag that starts true and turns false about two seconds after creation.
 * The delay runs in viewModelScope, so it is cancelled if the view model is cleared first, and the
 * flag then stays true.
 */
class SplashViewModel : ViewModel() {
    val mutableStateFlow = MutableStateFlow(true)

    val isLoading: StateFlow<Boolean> = mutableStateFlow.asStateFlow()

    init {
            viewModelScope.launch {
                //延时
                delay(2000)
                mutableStateFlow.value = false
            }
    }
}
