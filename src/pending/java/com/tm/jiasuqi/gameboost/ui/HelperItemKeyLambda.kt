/*
 * Turns an index into a key by passing the list element there to the key function.
 */
package com.tm.jiasuqi.gameboost.ui

import kotlin.jvm.internal.Lambda

class HelperItemKeyLambda(key: Function1<Any?, Any>, list: List<Any?>) :
    Lambda<Any>(1),
    (Int, ) -> Any {

    private val key = key
    private val list = list

    override fun invoke(index: Int): Any {
        return key.invoke(list.get(index))
    }
}
