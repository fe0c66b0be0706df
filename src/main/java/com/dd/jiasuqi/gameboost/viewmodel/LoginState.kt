/*
 * Login outcome: not attempted, succeeded, or failed with a message.
 */
package com.dd.jiasuqi.gameboost.viewmodel

sealed class LoginState {
    object Init : LoginState()
    object Success : LoginState()
    data class Error(val exception: String) : LoginState()
}
