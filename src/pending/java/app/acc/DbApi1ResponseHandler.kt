/*
 * Forwards the input to the callback as text, so null arrives as "null".
 */
package app.acc

import kotlinx.coroutines.CoroutineScope

class DbApi1ResponseHandler(private val callback: (input: String?) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope, input: String?) {
        callback(input.toString())
    }
}
