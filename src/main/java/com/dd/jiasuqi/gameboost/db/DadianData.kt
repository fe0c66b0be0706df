/*
 * Serializable action record with three optional extra strings and a type, all defaulting to
 * empty.
 */
package com.dd.jiasuqi.gameboost.db

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class DadianData(
    val action: String,
    val ex1: String = "",
    val ex2: String = "",
    val ex3: String = "",
    val type: String = "",

    ) : Serializable {
}
