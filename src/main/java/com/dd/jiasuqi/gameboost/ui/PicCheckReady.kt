/*
 * Runs when the verification page is ready. It marks verification ready and hides loading, and it
 * shows the picture web view only if send was already tapped.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.viewmodel.LoginViewModel

internal class PicCheckReady(
    private val viewModel: LoginViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.verification_ready = true
        viewModel.showLoading.value = false
        if (viewModel.hasClickSend) {
            viewModel.showPicWebView.value = true
        }
    }
}
