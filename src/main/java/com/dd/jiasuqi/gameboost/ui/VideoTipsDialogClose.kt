/*
 * Closes the video tips dialog by clearing its shared visibility state.
 */
package com.dd.jiasuqi.gameboost.ui

val VideoTipsDialogClose: () -> Unit = {
    videoTipsDialogShowState.value = false
}
