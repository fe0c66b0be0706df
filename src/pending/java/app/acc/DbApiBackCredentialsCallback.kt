/*
 * Hands the encrypted username and password to the callback, but only when the response carries a
 * non-empty password. Otherwise it reports through onEmptyPassword instead.
 */
package app.acc

import kotlinx.coroutines.CoroutineScope
import app.util.JsonUtil
import com.tm.jiasuqi.gameboost.base.ApiResponseSocks5

class DbApiBackCredentialsCallback(private val callback: suspend CoroutineScope.(u: String, s: String) -> Unit,
                                   private val onEmptyPassword: (message: String) -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope, response: ApiResponseSocks5?) {
        if (response?.password.isNullOrEmpty()) {
            // A null response, a null password and an empty password all land here, with an empty
            // message.
            onEmptyPassword("")
        } else {
            val encryptedString1 = JsonUtil.encrypt(response?.username.toString())
            val encryptedString2 = JsonUtil.encrypt(response?.password.toString())
            callback(scope, encryptedString1, encryptedString2)
        }
    }
}
