/*
 * Turns an already-received ApiResponse into a TMResult, so callers get either data or an
 * exception instead of raw status codes. safeApiCall treats codes 0 and 200 as success. A 403
 * forces a logout and stops the VPN service. Any other code becomes an Error carrying the server
 * text. safeApiCallSocks5 does the same for its own response type, where only code 0 counts as
 * success.
 */
package com.dd.jiasuqi.gameboost.base

import android.text.TextUtils

import com.dd.jiasuqi.gameboost.acc.stopVpnService
import com.dd.jiasuqi.gameboost.util.logD
import com.dd.jiasuqi.gameboost.util.logout
import com.dd.jiasuqi.gameboost.util.toast

import java.io.IOException

import kotlinx.coroutines.coroutineScope

open class BaseRepository {
        suspend fun <T : Any> safeApiCall(
        response: ApiResponse<T?>,
        errorMessage: String? = "网络请求错误") : TMResult<T> {
        //网络请求错误的捕捉
        return try {
            coroutineScope {
                when (response.code) {
                    0, 200 -> {
                        if (response.data==null){
                            // With no data, the msg text becomes the payload through an unchecked
                            // cast, and a null msg becomes the text "null" through the string
                            // template.
                            TMResult.Success("${response.msg}" as T)
                        }else{
                            TMResult.Success(response.data)
                        }
                    }
                    // A 403 means the session is no longer valid. The user is notified, logged out
                    // and the VPN is stopped before the Error is returned.
                    403 -> {
                        "用户在其他地方登录或登录过期".toast(showCenter = true)
                        logout()
                        stopVpnService()
                        TMResult.Error(IOException(response.msg))
                    }
                    else -> {
                        // info is used only when msg is empty and info is not, so msg "" with info
                        // "timeout" gives Error("timeout"). Otherwise msg is used even if it is
                        // empty.
                        if (TextUtils.isEmpty(response.msg) && !TextUtils.isEmpty(response.info)) {
                            TMResult.Error(IOException(response.info))
                        } else {
                            TMResult.Error(IOException(response.msg))
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception thrown inside the block, including from the 403 side effects, becomes
            // an Error with errorMessage and the original exception as its cause.
            TMResult.Error( IOException(errorMessage, e))
        }
    }

    suspend fun safeApiCallSocks5(
        response: ApiResponseSocks5,
        errorMessage: String? = "网络请求错误") : TMResult<ApiResponseSocks5> {
        //网络请求错误的捕捉
        return try {
            coroutineScope {
                // Unlike safeApiCall, code 200 is not treated as success here.
                if (response.code==0){
                    TMResult.Success(response)
                } else {
                    TMResult.Error(IOException(response.message))
                }
            }
        } catch (e: Exception) {
            logD(e.toString())
            logD("网络请求错误 ：$errorMessage")
            TMResult.Error(IOException(errorMessage, e))
        }
    }


}
