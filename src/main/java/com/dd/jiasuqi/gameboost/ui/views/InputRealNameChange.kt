/*
 * Handles real-name field edits by storing the replaceBlank result in AccViewModel.inputRealName.
 */
package com.dd.jiasuqi.gameboost.ui.views

import androidx.compose.runtime.MutableState
import com.dd.jiasuqi.gameboost.util.replaceBlank
import com.dd.jiasuqi.gameboost.viewmodel.AccViewModel

internal class InputRealNameChange(
    private val errorStr: MutableState<String>,
) :
    Function1<String, Unit> {
    override fun invoke(it: String) {
        val real = replaceBlank(it)
        AccViewModel.inputRealName.value = real
        // Any edit clears the error message held in errorStr.
        errorStr.value = ""
    }

}
