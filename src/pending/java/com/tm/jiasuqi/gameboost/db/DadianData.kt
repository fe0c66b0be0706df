/*
 * Serializable record of an action; ex1 to ex3 and type default to empty strings.
 */
package com.tm.jiasuqi.gameboost.db

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class DadianData(
    val action: String,
    val ex1: String = "",
    val ex2: String = "",
    val ex3: String = "",
    val type: String = ""
):Serializable
