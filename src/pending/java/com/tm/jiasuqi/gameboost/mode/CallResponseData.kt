/*
 * Pairs an integer id with a b_2 over an OkHttp ResponseBody.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

import okhttp3.ResponseBody

import qb.b_2

@Keep
data class CallResponseData(
    val id: Int,
    val call: b_2<ResponseBody>,
)
