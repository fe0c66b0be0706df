/*
 * Hides the update dialog by clearing showUpdateDialog, just as UpdateDialogDismiss does.
 */
package com.dd.jiasuqi.gameboost.ui

internal val UpdateDialogDismissNested: () -> Unit = {
    showUpdateDialog.value = false
}
