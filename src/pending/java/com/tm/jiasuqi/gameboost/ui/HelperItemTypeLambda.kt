/*
 * Turns an index into a content type by passing the list element there to contentType; the result
 * may be null.
 */
package com.tm.jiasuqi.gameboost.ui

import kotlin.jvm.internal.Lambda

class HelperItemTypeLambda(contentType: Function1<Any?, Any?>, list: List<Any?>) :
    Lambda<Any?>(1),
    (Int, ) -> Any? {

    val contentType = contentType
    private val list = list

    override fun invoke(index: Int): Any? {
        return contentType.invoke(list.get(index))
    }
}
