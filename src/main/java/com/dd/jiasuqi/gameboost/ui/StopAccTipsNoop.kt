/*
 * Empty click action for the stop-acceleration tips; invoking it has no effect.
 */
package com.dd.jiasuqi.gameboost.ui

internal val StopAccTipsNoop: () -> Unit = {
}
