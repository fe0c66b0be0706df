/*
 * Forwards the input to the callback as a string, so a null input arrives as "null".
 */
package app.acc

import kotlinx.coroutines.CoroutineScope

class DbApiBackResponseHandler(private val callback: (input: String?) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope, input: String?) {
        callback(input.toString())
    }
}
