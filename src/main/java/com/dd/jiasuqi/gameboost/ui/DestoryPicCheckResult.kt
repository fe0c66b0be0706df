/*
 * Handles a verification result string. It shows the picture web view, parses the string as JSON
 * into PicCheckData and stores it in the view model. If send was tapped, it then sends the logout
 * code to the entered phone, and at the end it hides the web view again.
 */
package com.dd.jiasuqi.gameboost.ui

import com.dd.jiasuqi.gameboost.mode.PicCheckData
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.viewmodel.LoginViewModel
import com.google.gson.Gson

internal class DestoryPicCheckResult(
    private val viewModel: LoginViewModel,
) : (String) -> Unit {
    override fun invoke(it: String) {
        viewModel.showPicWebView.value = true
        try {
            val data = Gson().fromJson(it, PicCheckData::class.java)
            viewModel.setPicValue(data)
        } catch (e: java.lang.Exception) {
            // A parse failure is only logged, so the send step below still runs.
            logD("${e}")
        }
        logD("viewModel.hasClickSend ${viewModel.hasClickSend}")
        if (viewModel.hasClickSend) {
            viewModel.sendLogoutCode(viewModel.inputPhone.value)
        }
        // The view is hidden at the end whether or not parsing or sending ran.
        viewModel.showPicWebView.value = false
    }
}
