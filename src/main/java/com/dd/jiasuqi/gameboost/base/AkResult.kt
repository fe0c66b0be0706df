/*
 * Models an outcome as Success carrying data or Error carrying an IOException; because T is out
 * and Error extends AkResult<Nothing>, one Error fits any AkResult<T>.
 */
package com.dd.jiasuqi.gameboost.base

import androidx.annotation.Keep
import java.io.IOException

@Keep
sealed class AkResult<out T> {
    // Success 状态，包含数据
    data class Success<out T1>(val data: T1) : AkResult<T1>()

    // Error 状态，包含异常信息
    data class Error(val exception: IOException) : AkResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
