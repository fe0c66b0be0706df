/*
 * Wraps a no-argument callback so it can be invoked as an object.
 */
package com.dd.jiasuqi.gameboost.viewmodel

class NameAuthSuccessAction(private val onSuccess: ()->Unit) {
    operator fun invoke() {
        onSuccess()
    }
}
