/*
 * Runs a response's username and password through JsonUtil.encrypt and hands both to the callback
 * in the given scope.
 */
package app.acc

import kotlinx.coroutines.CoroutineScope
import app.util.JsonUtil
import com.tm.jiasuqi.gameboost.base.ApiResponseSocks5

class DbApi1CredentialsCallback(private val callback: suspend CoroutineScope.(u: String, s: String) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope, response: ApiResponseSocks5?) {
        // A null response or null field is encrypted as the text "null".
        val encryptedString1 = JsonUtil.encrypt(response?.username.toString())
        val encryptedString2 = JsonUtil.encrypt(response?.password.toString())
        callback(scope, encryptedString1, encryptedString2)
    }
}
