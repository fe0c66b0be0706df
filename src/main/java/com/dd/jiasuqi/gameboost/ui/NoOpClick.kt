/*
 * Does nothing when invoked. LaunchGameClick passes it to launchAPK as the callback.
 */
package com.dd.jiasuqi.gameboost.ui

object NoOpClick : () -> Unit {
    override fun invoke() {
    }
}
