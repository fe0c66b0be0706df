/*
 * Handles a verification result string. It first hides the picture web view, then parses the
 * string as JSON into PicCheckData for the view model. If send was tapped, it sends a code to the
 * entered phone.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.PicCheckData
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.viewmodel.LoginViewModel
import com.google.gson.Gson

internal class PicCheckResult(
    private val viewModel: LoginViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.showPicWebView.value = false
        try {
            val data = Gson().fromJson(it, PicCheckData::class.java)
            viewModel.setPicValue(data)
        } catch (e: java.lang.Exception) {
            // A parse failure is only logged, so the send step below still runs.
            logD("${e}")
        }
        logD("viewModel.hasClickSend ${viewModel.hasClickSend}")
        if (viewModel.hasClickSend) {
            viewModel.sendCode(viewModel.inputPhone.value)
        }
    }
}
