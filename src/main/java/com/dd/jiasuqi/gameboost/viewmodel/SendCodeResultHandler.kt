/*
 * Handles the result of sending an SMS code. A success starts the resend timer. A failure reports
 * an analytics event with the phone number and error, then puts the exception message into the
 * send-code error state.
 */
package com.dd.jiasuqi.gameboost.viewmodel

import com.dd.jiasuqi.gameboost.base.TMResult
import com.dd.jiasuqi.gameboost.util.addSensorsEventV2

suspend fun LoginViewModel.handleSendCodeResult(sendCodeResultState: TMResult<Any>?, phoneNumber: String) {
    if (sendCodeResultState != null) {
        when(sendCodeResultState) {
            is TMResult.Success -> {
                this.setSmsCodeTime()
            }

            is TMResult.Error -> {
                // A null message becomes the text "null" through toString, both in the event and
                // in the error state.
                var errMsg = sendCodeResultState.exception.message
                //--------------------神策------------------------------
                addSensorsEventV2("sendmsg_fail", mapOf("num" to phoneNumber.toString(), "source" to "register_phone", "errorcode" to errMsg.toString()))
                //-----------------------------------------------------
                _sendCodeState.value = SendCodeState.Error(errMsg.toString())
            }
        }
    }
}
