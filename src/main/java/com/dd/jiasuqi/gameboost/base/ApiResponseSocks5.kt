/*
 * Holds a response code and message plus a username and password.
 */
package com.dd.jiasuqi.gameboost.base

import androidx.annotation.Keep

@Keep
data class ApiResponseSocks5(
    val code: Int,
    val message: String,
    val username: String,
    val password: String
)
