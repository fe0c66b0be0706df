/*
 * Passes the message to onErrorAction, or a fixed default text when null.
 */
package com.dd.jiasuqi.gameboost.viewmodel

class NameAuthErrorMessage(private val onErrorAction: (String)-> Unit, private val message: String?) {
    operator fun invoke() {
        onErrorAction(message?:"认证失败")
    }
}
