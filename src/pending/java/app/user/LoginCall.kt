/*
 * Logs in with the account and password given at construction, passes both to GameApi.login, and
 * returns the LoginResultData response.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse
import com.tm.jiasuqi.gameboost.mode.LoginResultData

class LoginCall(private val account:String,private val password:String){
    suspend operator fun GameApi.invoke(): ApiResponse<LoginResultData> {
        return login(account = account,password=password)
    }
}
