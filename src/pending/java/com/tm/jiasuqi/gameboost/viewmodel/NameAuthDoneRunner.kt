/*
 * Runs the given done callback once each time invoke is called.
 */
package com.tm.jiasuqi.gameboost.viewmodel

internal class NameAuthDoneRunner(
    private val done: () -> Unit
) {
    fun invoke() { done() }
}
