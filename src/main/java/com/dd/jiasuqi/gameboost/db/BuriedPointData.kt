/*
 * Holds an action name and three optional extra strings that callers may omit.
 */
package com.dd.jiasuqi.gameboost.db

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class BuriedPointData(
    val action: String,
    val ex1: String = "",
    val ex2: String = "",
    val ex3: String = ""
) :
    Serializable
