/*
 * Stateless callback object whose invocation does nothing and returns Unit.
 */
package com.dd.jiasuqi.gameboost.ui

object AccTopBannerNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
