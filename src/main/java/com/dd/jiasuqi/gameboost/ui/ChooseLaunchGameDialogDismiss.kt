/*
 * Dismiss action that hides the choose-game dialog by clearing showChooseGameDialog.
 */
package com.dd.jiasuqi.gameboost.ui

internal val ChooseLaunchGameDialogDismiss: () -> Unit = {
    showChooseGameDialog.value = false
}
