package com.dd.jiasuqi.gameboost.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Completion callback for the countdown flow that sets the send-code state to Finish whether cause
 * is null or an error.
 */
class LoginViewModelSetSmsCodeTimeFinish(
    val viewModel: LoginViewModel
) : suspend (FlowCollector<String>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>, cause: Throwable?) {
        viewModel._sendCodeState.value = SendCodeState.Finish
    }
}
