/*
 * Singleton callback that sets showGongGaoDialog's value to false when invoked.
 */
package com.dd.jiasuqi.gameboost.ui

/**
 * Implementing Function0 lets this pass wherever () -> Unit is expected.
 */
object DismissGongGaoDialog : Function0<Unit> {
    override fun invoke() {
        showGongGaoDialog.value = false
    }
}
