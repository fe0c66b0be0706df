/*
 * Holds one request payload made of a nested Context and Public part plus a type string; @Keep
 * stops code shrinking from removing or renaming these classes and fields.
 */
package com.dd.jiasuqi.gameboost.mode

import androidx.annotation.Keep

@Keep
data class DadianReq(val context: Context,
val public:Public,
val type: String,) {


    @Keep
    data class Context(val action: String, val ex1: String, val ex2: String, val ex3: String)
    @Keep
    data class Public(val appver: String, val brand: String,
                      val channel: String, val mid: String, val model: String, val os: String,
                      val os_ver:String, val uid: String)
}
