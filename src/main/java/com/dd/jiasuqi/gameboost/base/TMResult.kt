/*
 * Sealed result of a repository call. Success holds data that may be null, and Error holds the
 * exception. toString renders either case for logs.
 */
package com.dd.jiasuqi.gameboost.base

import androidx.annotation.Keep

/**
 * 网络请求结果的封装
 */
@Keep
sealed class TMResult<out R> {
    data class Success<out T : Any?>(val data: T?) : TMResult<T>()
    data class Error(val exception: Exception) : TMResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
