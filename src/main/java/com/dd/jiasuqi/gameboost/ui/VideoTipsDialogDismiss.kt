/*
 * Dismiss handler that hides the video tips dialog through shared state.
 */
package com.dd.jiasuqi.gameboost.ui

val VideoTipsDialogDismiss: () -> Unit = {
    videoTipsDialogShowState.value = false
}
