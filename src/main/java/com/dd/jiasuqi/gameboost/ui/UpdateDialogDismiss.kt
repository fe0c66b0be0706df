/*
 * Dismiss action that hides the update dialog by clearing showUpdateDialog.
 */
package com.dd.jiasuqi.gameboost.ui

internal val UpdateDialogDismiss: () -> Unit = {
    showUpdateDialog.value = false
}
