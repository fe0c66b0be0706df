package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that sends each emitted countdown string to the view model as a Success send-code
 * state.
 */
class LoginViewModelSetSmsCodeTimeCollector(
    val viewModel: LoginViewModel
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel._sendCodeState.value = SendCodeState.Success(value)
    }
}
