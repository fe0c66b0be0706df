/*
 * Works like the send-code handler, but a failure only sets the send-code error state and sends no
 * analytics event.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.base.TMResult

suspend fun LoginViewModel.handleSendLogoutCodeResult(result: TMResult<Any?>?) {
    if (result != null) {
        when(result) {
            is TMResult.Success -> {
                this.setSmsCodeTime()
            }

            is TMResult.Error -> {
                var errMsg = result.exception.message
                _sendCodeState.value = SendCodeState.Error(errMsg.toString())
            }
        }
    }
}
