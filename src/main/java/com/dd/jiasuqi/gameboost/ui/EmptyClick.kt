/*
 * A click handler that does nothing, used where a button needs no action.
 */
package com.dd.jiasuqi.gameboost.ui

object EmptyClick : () -> Unit {
    override fun invoke() {

    }
}
