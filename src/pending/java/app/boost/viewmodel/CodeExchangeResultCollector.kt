/*
 * Applies a code-exchange response on the main thread. It calls reset, clears the entered text,
 * shows the response info (empty if absent) and sets the done flag.
 */
package app.boost.viewmodel

import androidx.compose.runtime.MutableState
import com.tm.jiasuqi.gameboost.mode.CodeExchangeRespData
import com.tm.jiasuqi.gameboost.viewmodel.reset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun codeExchangeResultCollector(
    textState: MutableState<String>,
    infoState: MutableState<String>,
    doneState: MutableState<Boolean>,
    respData: CodeExchangeRespData?
) {
    withContext(Dispatchers.Main) {
        reset()
        textState.value = ""
        infoState.value = respData?.info ?: ""
        doneState.value = true
    }
}
