/*
 * Pairs a numeric id with a Retrofit call that yields a raw ResponseBody.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep
import okhttp3.ResponseBody
import retrofit2.Call

@Keep
data class CallResponseData(
    val id: Int,
    val call: Call<ResponseBody>,
)
