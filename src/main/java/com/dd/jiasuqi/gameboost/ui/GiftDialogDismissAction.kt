/*
 * Callback that closes the gift dialog by clearing the shared showGetGiftDialog flag.
 */
package com.dd.jiasuqi.gameboost.ui

object GiftDialogDismissAction : () -> Unit {
    override fun invoke() {
        showGetGiftDialog.value = false
    }
}
