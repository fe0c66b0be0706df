package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Start callback for the countdown flow that sets the view model's send-code state to Start and
 * ignores the collector.
 */
class LoginViewModelSetSmsCodeTimeStart(
    val viewModel: LoginViewModel
) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>) {
     viewModel._sendCodeState.value = SendCodeState.Start
    }
}
