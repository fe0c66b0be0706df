/*
 * Copies the input into the Compose text state on the main thread, storing an empty string for
 * null.
 */
package app.boost.viewmodel

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun codeExchangeCollector(textState: MutableState<String>, input: String?) =
    withContext(Dispatchers.Main) {
        textState.value = input ?: ""
    }
