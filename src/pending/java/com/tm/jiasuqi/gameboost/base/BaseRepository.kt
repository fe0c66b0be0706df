/*
 * Converts server API responses into TMResult values for repositories that extend this class.
 * safeApiCall runs a request on ApiClient and maps the status code. Codes 0 and 200 succeed. Code
 * 403 clears saved user info and stops the VPN service. Code 1001 sets the login-expired flag and
 * refreshes the heartbeat. Any other code becomes an error. If the primary request throws, the
 * same request is replayed on AppClientBack, and backSafeApiCall applies the same code mapping to
 * that response. The socks5 and upload helpers only check codes on responses that were already
 * fetched.
 */
package com.tm.jiasuqi.gameboost.base

import android.text.TextUtils
import app.acc.stopVpnService
import app.client.ApiClient
import app.client.AppClientBack
import app.client.GameApi
import app.util.JsonUtil
import app.util.logError
import app.util.showToast
import com.tm.jiasuqi.gameboost.mode.OkResponseUpload
import com.tm.jiasuqi.gameboost.ui.AccUiState
import com.tm.jiasuqi.gameboost.viewmodel.refreshHeartBeat
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

open class BaseRepository {

    /**
    业务服务器统一的 api接口响应处理
     */
    suspend fun <T> backSafeApiCall(
        response: ApiResponse<T>,
        errorMessage: String = "网络请求错误"
    ): TMResult<T> = try {
        // Any exception thrown while mapping the response is caught below and turned into an
        // ErrorResult that carries errorMessage.
        coroutineScope {
            if (response.code == 0) {
                if (response.data != null) {
                    TMResult.SuccessResult(response.data)
                } else {
                    // When data is null, the message string is returned in place of data; a null
                    // msg becomes the text "null" through the template.
                    TMResult.SuccessResult("${response.msg}" as T)
                }
            } else if (response.code == 200) {
                if (response.data != null) {
                    TMResult.SuccessResult(response.data)
                } else {
                    TMResult.SuccessResult("${response.msg}" as T)
                }
            } else if (response.code == 403) {
                // The toast is posted on the Main dispatcher before saved user info is cleared and
                // the VPN service is stopped.
                withContext(Dispatchers.Main) {
                    showToast("用户在其他地方登录或登录过期", true)
                }

                JsonUtil.clearUserInfo()
                stopVpnService()
                TMResult.ErrorResult(IOException(response.msg))
            } else if (response.code == 1001) {
                // Code 1001 keeps user info and only sets the shared loginExpiredState flag for
                // the UI, then refreshes the heartbeat.
                AccUiState.loginExpiredState.value = true

                refreshHeartBeat()
                TMResult.ErrorResult(IOException(response.msg))
            } else {
                // Info is used only when msg is empty and info is not; for example, msg "" with
                // info "bad token" gives IOException("bad token").
                if (TextUtils.isEmpty(response.msg) && !TextUtils.isEmpty(response.info)) {
                    TMResult.ErrorResult(IOException(response.info))
                } else {
                    TMResult.ErrorResult(IOException(response.msg))
                }
            }
        }
    } catch (e: Exception) {
        TMResult.ErrorResult(IOException(errorMessage, e))
    }

    //业务服务器统一的 api接口请求，失败时改用备用客户端
    suspend fun <T> safeApiCall(
        request: suspend GameApi.() -> ApiResponse<T> = { ApiResponse() }
    ): TMResult<T> {

        try {
            // The request is a lambda with a GameApi receiver, so the catch block can replay it
            // unchanged on the backup client.
            val response = ApiClient.apiService.request()
            when (response.code) {
                0  -> {
                    if (response.data != null) {
                        return TMResult.SuccessResult(response.data)
                    } else {

                        return TMResult.SuccessResult("${response.msg}" as T)
                    }
                }

                200 -> {
                    if (response.data != null) {

                        return TMResult.SuccessResult(response.data)
                    } else {

                        return TMResult.SuccessResult("${response.msg}" as T)
                    }
                }

                403  -> {
                    // Here the toast is called in the caller's context, with no switch to the Main
                    // dispatcher.
                    showToast("用户在其他地方登录或登录过期", true)

                    JsonUtil.clearUserInfo()

                    stopVpnService()

                    return TMResult.ErrorResult(IOException(response.msg))
                }

                1001 -> {
                    AccUiState.loginExpiredState.value = true

                    refreshHeartBeat()

                    return TMResult.ErrorResult(IOException(response.msg))
                }

                else -> {
                    return if (TextUtils.isEmpty(response.msg) && !TextUtils.isEmpty(response.info)) {

                        TMResult.ErrorResult(IOException(response.info))
                    } else {
                        TMResult.ErrorResult(IOException(response.msg))
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from the primary call or its mapping triggers one retry on
            // AppClientBack; an exception from this retry is not caught here and reaches the
            // caller.
            val response = AppClientBack.apiService.request()

            return backSafeApiCall(response = response)
        }
    }

    //业务服务器统一的 获取加速器的 socks5接口
    suspend fun safeApiCallSocks5(
        socks: ApiResponseSocks5,
        errorMessage: String? = "网络请求错误"
    ): TMResult<ApiResponseSocks5> = try {
        coroutineScope {
            when (socks.code) {
                // Success returns the whole socks object rather than a separate data field.
                0, 200 -> {
                    TMResult.SuccessResult(socks)
                }

                else   -> {
                    TMResult.ErrorResult(IOException(socks.message))
                }
            }
        }
    } catch (e: Exception) {
        // A failure is logged twice, first as the exception text and then as errorMessage.
        e.toString().logError()

        "网络请求错误 ：${errorMessage}".logError()

        TMResult.ErrorResult(IOException(errorMessage, e))
    }


    //上传 接口
    suspend fun safeApiCallUpload(
        upload: OkResponseUpload,
        errorMessage: String? = "网络请求错误"
    ): TMResult<OkResponseUpload> = try {
        coroutineScope {
            when (upload.code) {
                // Only code 200 counts as success for uploads; code 0 falls to the error branch
                // and uses info.
                200 -> {
                    TMResult.SuccessResult(upload)
                }

                else   -> {
                    TMResult.ErrorResult(IOException(upload.info))
                }
            }
        }
    } catch (e: Exception) {
        e.toString().logError()

        "网络请求错误 ：${errorMessage}".logError()

        TMResult.ErrorResult(IOException(errorMessage, e))
    }

}
