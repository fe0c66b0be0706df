/*
 * Combines a Context with an action and three extra string slots, a Public block of app and device
 * fields, and a type string.
 */
package com.tm.jiasuqi.gameboost.mode

import androidx.annotation.Keep

/**
 * The backticks keep the property named public, which is also a Kotlin visibility modifier.
 */
@Keep
data class DadianReq(val context: DadianReq.Context, val `public`: DadianReq.Public, val type: String) {

    @Keep
    data class Context(val action: String, val ex1: String, val ex2: String, val ex3: String)

    @Keep
    data class Public(
        val appver: String,
        val brand: String,
        val channel: String,
        val mid: String,
        val model: String,
        val os: String,
        val os_ver: String,
        val uid: String,
    )
}
