/*
 * Provides a Function0 click handler whose invocation does nothing at all.
 */
package com.dd.jiasuqi.gameboost.ui.views

object CommonBtnViewClick : Function0<Unit> {
    override fun invoke() {
    }
}
