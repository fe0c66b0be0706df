/*
 * Asks GameApi.logoutSendCode to send a code to the given phone, forwarding the phone, code type
 * and token unchanged.
 */
package app.user

import app.client.GameApi
import com.tm.jiasuqi.gameboost.base.ApiResponse

class LogoutSendCodeCall(private val phone:String,private  val codeType:String,private val token:String) {
    suspend operator fun GameApi.invoke(): ApiResponse<*> {
        return logoutSendCode(phone = phone, codeType = codeType, token = token)
    }
}
